/*
 * BackgroundWorker that re-posts the adapter's selected row. It uploads each comma-separated image
 * path, joins the returned URLs with commas and posts them with the row's city. On the result it
 * either swaps in the server's copy or resets the row's state to "0". Every read and write goes
 * through adapter.selectedPosition, so that index must still point at the same row when onResult
 * runs.
 */
package com.quavalia.frog.sns.adapter;

import java.util.ArrayList;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

	final class ResendWalkBarPostTask extends BackgroundWorker {
		private final String userId;
		private final String targetId;
		private FriendListAdapter adapter;

		ResendWalkBarPostTask(FriendListAdapter adapter,String userId,String targetId) {
			this.adapter = adapter;
			this.userId=userId;
			this.targetId=targetId;
		}

		@Override
		protected void onPrepare() {
		}

		@Override
		protected void onResult(Object result) {
			ResponseBean reponseBean = (ResponseBean) result;
			boolean success=reponseBean.isSuccess();
			if (success) {
				// The local record for the old postsId is deleted. The row is then replaced in
				// place by the server's copy, marked "2" and, as the user's own post, not a
				// friend's, which the detail screen reads.
				AppUtils.execute(new FileDeleteTask(adapter,((CircleBean) adapter.items.get(adapter.selectedPosition)).getPostsId()));
				CircleBean circleBean = (CircleBean) reponseBean.getData();
				circleBean.setIsSend("2");
				circleBean.setIsFriend("0");
				adapter.items.remove(adapter.selectedPosition);
				adapter.items.add(adapter.selectedPosition, circleBean);
			} else {
				((CircleBean) adapter.items
						.get(adapter.selectedPosition))
						.setIsSend("0");
			}
			// The refresh runs on both paths. On failure the row is back at "0", which
			// ItemClickListener answers with the in-sending toast.
			adapter.notifyDataSetChanged();
		}

		@Override
		protected Object doInBackground() {
			String imageUrls = "";
			String imagString[] = ((CircleBean) adapter.items
					.get(adapter.selectedPosition))
					.getImages().split(",");
			FriendCircleApi postUploadService = new FriendCircleApi();
			ArrayList<String> imageList = new ArrayList<String>();
			// A failed upload is dropped. For paths a, b and c where b fails, the joined value is
			// urlA,urlC.
			for (int i = 0; i < imagString.length; i++) {
				ResponseBean responseBean = postUploadService
						.uploadFile(imagString[i]);
				if (responseBean.isSuccess()) {
					imageList.add(responseBean.getData()
							.toString());
				}
			}
			for (int j = 0; j < imageList.size(); j++) {
				if (j == 0) {
					imageUrls += imageList.get(j);
				} else {
					imageUrls += "," + imageList.get(j);
				}
			}
			// The media type sent is "0" or "1", depending on the boolean returned for the joined
			// URLs.
			String mediatype = com.github.mikephil.charting.charts.g.a(imageUrls) ? "0"
					: "1";
		   return	new FriendCircleApi()
					.addFriendCircle(userId,targetId,imageUrls,
							mediatype,
 ((CircleBean) adapter.items
							.get(adapter.selectedPosition)).getLocationCity(), "1");
		}
	}

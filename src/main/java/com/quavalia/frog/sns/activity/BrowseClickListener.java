/*
 * Handles the two buttons on DetailsBrowseActivity. The details button opens PostsDetailsActivity
 * for a result, passing the pager's current index. The like button starts a SubmitCommentTask for
 * the post behind the current photo.
 */
package com.quavalia.frog.sns.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

final class BrowseClickListener implements View.OnClickListener {
	private DetailsBrowseActivity activity;

	BrowseClickListener(DetailsBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.image_browse_details: {
			int currentItem = activity.viewPager.getCurrentItem();
			Bundle bundle = new Bundle();
			bundle.putInt(activity.getString(R.string.post_select_index),
					currentItem);
			// Request code 1 identifies this launch when its result comes back to the activity.
			AppUtils.startActivityForResult(activity,PostsDetailsActivity.class,bundle,1);
		}
			break;
		case R.id.image_browse_like:

			// The position and the post id both come from the same current-item read at click
			// time. The task therefore updates the photo that was on screen when the button was
			// tapped.
			new SubmitCommentTask(
					activity,
					activity.viewPager.getCurrentItem(),
					TApplication.dataManager.getId(),
					activity.photos.get(activity.viewPager.getCurrentItem())
							.getBean().getPostsId());
			break;
		}
	}

}

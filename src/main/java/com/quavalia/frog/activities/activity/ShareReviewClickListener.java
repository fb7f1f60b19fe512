/*
 * Opens the share dialog for an activity review, or the login screen when no user is logged in.
 * The share text lists the review's start and end times, each added only when g.a returns false
 * for it. The dialog gets the review name, that text, a link built from reviewId and the review
 * image, plus two share menu items.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

@SuppressWarnings("all") /* synthetic access */
final class ShareReviewClickListener implements View.OnClickListener {

	private ActivitiesReviewInfoActivity activity;

	ShareReviewClickListener(ActivitiesReviewInfoActivity activityreview) {
		activity = activityreview;
	}

	@Override
	public final void onClick(View view) {
		if (TApplication.dataManager.isLogin()) {
			String url = "http://adminpanel.app.example/site-manage/activityRetrospect/getActivityReviewAppinfo.do?pid="+ activity.reviewId;
			String content = "";
			if (!g.a(activity.reviewInfo.getStartTime())) {
				content = content + activity.getString(R.string.my_activities_time);
				// Times are held as millisecond strings, so Long.valueOf parses them before they
				// are formatted as yyyy-MM-dd HH:mm; a non-numeric value throws
				// NumberFormatException.
				content = content + DateUtils.formatTime(Long.valueOf(activity.reviewInfo.getStartTime()), "yyyy-MM-dd HH:mm");
			}
			if (!g.a(activity.reviewInfo.getEndTime())) {
				// The end time starts on a new line after the time_to label, even when no start
				// time was added before it.
				content = content +  "\n" +  activity.getString(R.string.time_to) ;
				content = content + DateUtils.formatTime(Long.valueOf(activity.reviewInfo.getEndTime()), "yyyy-MM-dd HH:mm");
			}
			ShareDialog shareDialog = new ShareDialog(activity, "2", activity.reviewInfo.getName(), content, url,2,activity.reviewInfo.getImageUrl());

			shareDialog.initMenu();
			shareDialog.addMenuItem(activity.getString(R.string.info_share),
					R.drawable.icon_more_wetchat);
			shareDialog.addMenuItem(activity.getString(R.string.info_friend),
					R.drawable.icon_more_wordfriend);
			shareDialog.show();
		} else {
			AppUtils.startActivity(activity, LoginActivity.class);
		}
	}
}

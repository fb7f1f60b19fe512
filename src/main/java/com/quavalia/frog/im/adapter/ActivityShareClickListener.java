/*
 * Routes a tap on a share card by its shareType. A value of "0" opens the activity detail screen
 * with the id, the title and status 1. A value of "2" opens the review detail screen, with the
 * card's activityId sent as reviewId.
 */
package com.quavalia.frog.im.adapter;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;
import com.quavalia.frog.activities.activity.ActivitiesReviewInfoActivity;

/**
 * @ClassName ActivityShareClickListener
 * @Description 活动营地详情链接
 */
final class ActivityShareClickListener implements View.OnClickListener {
    private ActivityShareCard item;

    ActivityShareClickListener(ActivityShareCard item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();

        // 活动
        if(("0").equals(item.shareType)){

            // 页面传值
            bundle.putString("activitiesID", item.activityId);
            bundle.putString("activitiesName", item.activityTitle);
            bundle.putInt("activitiesStatus", 1);
            AppUtils.startActivity(item.context, ActivitiesInfoActivity.class, bundle);

            //评论分享
        }else if(("2").equals(item.shareType)){
            bundle.putString("reviewId", item.activityId);
            AppUtils.startActivity(item.context, ActivitiesReviewInfoActivity.class, bundle);
        }
    }
}

/*
 * Opens what a shared post points to, chosen by share type: "0" an activity, "2" a review, "1" a
 * group, "3" an association. Activity and review ids are cut from the share URL after a fixed
 * prefix. Group and association ids are the whole share URL. A null post or any other type does
 * nothing.
 */
package com.quavalia.frog.sns.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;
import com.quavalia.frog.activities.activity.ActivitiesReviewInfoActivity;
import com.quavalia.frog.associtation.activity.AssociationInfoActivity;
import com.quavalia.frog.im.activity.GroupInfoActivity;

final class OpenTargetClickListener implements View.OnClickListener {
    private PostsDetailsActivity activity;

    OpenTargetClickListener(final PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.post != null) {
            if ("0".equals(activity.post.getShareType())) {//活动
                Bundle bundle = new Bundle();
                // The substring drops exactly as many characters as the prefix has, without
                // checking that the URL starts with it. When the URL is that prefix followed by
                // 42, activitiesID becomes "42".
                bundle.putString("activitiesID", activity.post.getShareUrl().substring("http://adminpanel.app.example/site-manage/activity/getActivityAppinfo.do?pid=".length(), activity.post.getShareUrl().length()));
                bundle.putString("activitiesName", activity.post.getShareTitle());
                AppUtils.startActivity(activity,ActivitiesInfoActivity.class,bundle);
            } else if ("2".equals(activity.post.getShareType())) {//回顾
                Bundle bundle = new Bundle();
                bundle.putString("reviewId", activity.post.getShareUrl().substring("http://adminpanel.app.example/site-manage/activityRetrospect/getActivityReviewAppinfo.do?pid=".length(), activity.post.getShareUrl().length()));
                AppUtils.startActivity(activity,ActivitiesReviewInfoActivity.class,bundle);
            } else if ("1".equals(activity.post.getShareType())) {//群组
                Bundle bundle = new Bundle();
                // The key here is a resource string, unlike the literal keys used for activities
                // and reviews.
                bundle.putString(activity.getString(R.string.intent_key_group_number), activity.post.getShareUrl());
                AppUtils.startActivity(activity,GroupInfoActivity.class,bundle);
            } else if ("3".equals(activity.post.getShareType())) {//社团
                Bundle bundle = new Bundle();
                bundle.putString(activity.getString(R.string.association_id), activity.post.getShareUrl());
                AppUtils.startActivity(activity,AssociationInfoActivity.class,bundle);
            }
        }
    }
}

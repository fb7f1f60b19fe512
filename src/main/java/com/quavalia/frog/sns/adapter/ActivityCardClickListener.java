/*
 * Opens the screen a shared card points at when its container is tapped. The bound feed's share
 * type picks the target: an activity page for "0", an activity review for "2", a group for "1" or
 * an association for "3". The share URL supplies the id in each case. The feed is read from the
 * owning ActivityCardHolder at click time, so a recycled holder opens whatever it was last bound
 * to. A null feed, or any other share type, does nothing.
 */
package com.quavalia.frog.sns.adapter;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;
import com.quavalia.frog.activities.activity.ActivitiesReviewInfoActivity;
import com.quavalia.frog.associtation.activity.AssociationInfoActivity;
import com.quavalia.frog.im.activity.GroupInfoActivity;

final class ActivityCardClickListener implements View.OnClickListener {
    private ActivityCardHolder owner;

    ActivityCardClickListener(ActivityCardHolder activityCardHolder) {
        this.owner = activityCardHolder;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle;
        if (this.owner.feed != null) {
            // Shared URLs carry the target id after a fixed prefix
            if ("0".equals(this.owner.feed.getShareType())) {
                bundle = new Bundle();
                // Only the prefix's length is used: everything after that many characters becomes
                // the id, so a URL of the prefix plus "4821" yields "4821".
                bundle.putString("activitiesID", this.owner.feed.getShareUrl().substring("http://adminpanel.app.example/site-manage/activity/getActivityAppinfo.do?pid=".length(), this.owner.feed.getShareUrl().length()));
                bundle.putString("activitiesName", this.owner.feed.getShareTitle());
                AppUtils.startActivity(this.owner.context, ActivitiesInfoActivity.class, bundle);
            } else if ("2".equals(this.owner.feed.getShareType())) {
                bundle = new Bundle();
                bundle.putString("reviewId", this.owner.feed.getShareUrl().substring("http://adminpanel.app.example/site-manage/activityRetrospect/getActivityReviewAppinfo.do?pid=".length(), this.owner.feed.getShareUrl().length()));
                AppUtils.startActivity(this.owner.context, ActivitiesReviewInfoActivity.class, bundle);
            } else if ("1".equals(this.owner.feed.getShareType())) {
                bundle = new Bundle();
                // The group and association types pass the whole share URL as the id, with no
                // prefix removed.
                bundle.putString(this.owner.context.getString(R.string.intent_key_group_number), this.owner.feed.getShareUrl());
                AppUtils.startActivity(this.owner.context, GroupInfoActivity.class, bundle);
            } else if ("3".equals(this.owner.feed.getShareType())) {
                bundle = new Bundle();
                bundle.putString(this.owner.context.getString(R.string.association_id), this.owner.feed.getShareUrl());
                AppUtils.startActivity(this.owner.context, AssociationInfoActivity.class, bundle);
            }
        }
    }
}

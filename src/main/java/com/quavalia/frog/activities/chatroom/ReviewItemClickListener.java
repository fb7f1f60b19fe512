/*
 * Opens ActivitiesReviewInfoActivity with the reviewId of the tapped review.
 */
package com.quavalia.frog.activities.chatroom;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.ActivitiesReviewInfoActivity;
import com.quavalia.frog.activities.bean.ActivitiesBean;

final class ReviewItemClickListener implements OnItemClickListener {

	private ReviewListView owner;
	
	ReviewItemClickListener(ReviewListView owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {	
		Bundle extras = new Bundle();
		// position is used directly as the index into reviews, so it must line up with the
		// adapter's rows.
		extras.putString("reviewId", ((ActivitiesBean) owner.reviews.get(position)).getReviewId());
		AppUtils.startActivity(owner.context, ActivitiesReviewInfoActivity.class, extras);
	}
	
}

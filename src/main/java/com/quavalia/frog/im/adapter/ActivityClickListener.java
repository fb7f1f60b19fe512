package com.quavalia.frog.im.adapter;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;

    /**
     * Opens the activity details page for the adapter's current activityId and activityName.
     */
    final class ActivityClickListener implements View.OnClickListener {
    	private ServiceMessageAdapter adapter;
    	
    	ActivityClickListener(ServiceMessageAdapter adapter){
    		this.adapter = adapter;
    	}

        @Override
        public final void onClick(View v) {
            // The id and name are read at click time from the adapter, where the tapped row has
            // just put the values of its own bind.
            if (!com.github.mikephil.charting.charts.g.a(this.adapter.activityId)) {
                Bundle bundle = new Bundle();
                bundle.putString("activitiesID", this.adapter.activityId);
                bundle.putString("activitiesName", this.adapter.activityName);
                AppUtils.startActivity(this.adapter.context, ActivitiesInfoActivity.class, bundle);
            }

        }
    }

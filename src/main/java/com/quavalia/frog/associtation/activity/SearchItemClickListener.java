/*
 * Opens AssociationInfoActivity for the tapped search result and passes it the result's
 * association id.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationBean;

//search result item click listener
final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	private AssociationSearchActivity activity;

	SearchItemClickListener(AssociationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Bundle bundle = new Bundle();
		// The bundle key is the text of R.string.association_id, so the info screen must read the
		// same key. position indexes resultList directly, so rows must line up one-to-one with the
		// list.
		bundle.putString(activity.getString(R.string.association_id),
				((AssociationBean) activity.resultList.get(position)).getAssociationId());
		AppUtils.startActivity(activity, AssociationInfoActivity.class, bundle);

	}
}

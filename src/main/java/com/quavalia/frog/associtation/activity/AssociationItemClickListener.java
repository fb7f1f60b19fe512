/*
 * Opens the association info screen for the tapped row, passing that association's id in a Bundle
 * under the association_id string key.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationBean;

final class AssociationItemClickListener implements AdapterView.OnItemClickListener
{
	private AssociationActivity	activity;
	
	AssociationItemClickListener(AssociationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 启动协会资料卡片界面
		Bundle bundle = new Bundle();
		// position is used as a direct index into activity.associations, so list rows and entries
		// must line up one to one.
		bundle.putString(activity.getString(R.string.association_id),
				((AssociationBean) this.activity.associations.get(position)).getAssociationId());
		AppUtils.startActivity(activity, AssociationInfoActivity.class, bundle);
	}
}

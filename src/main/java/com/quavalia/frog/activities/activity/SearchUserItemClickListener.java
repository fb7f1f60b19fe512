/*
 * Opens the member page of the tapped user in SearchUserActivity's list. If the user's number
 * fails the g.b check, a long error toast is shown instead.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;

final class SearchUserItemClickListener implements AdapterView.OnItemClickListener
{
	
	private SearchUserActivity activity;
	
	SearchUserItemClickListener(final SearchUserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id){
		Bundle bundle = new Bundle();
		bundle.putSerializable("userbean", (Serializable)this.activity.users.get(position));
		// The element at the tapped position is cast to UserBean, so users must hold only UserBean
		// items.
		if (g.b(((UserBean)this.activity.users.get(position)).getUserNo()))
		{
			MemberInfoOpener.openMemberInfo(this.activity,
					((UserBean)this.activity.users.get(position)).getUserNo());
		}
		else
		{
			AppHelper.showLongToast(this.activity,
					this.activity.getString(R.string.activity_prompt_user_error));
		}
	}

}

/*
 * Starts a search by the clicked row's user name, setting the activity's reloadPending flag first
 * so clicks are ignored while it stays true.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.sns.bean.UserInfoBean;

final class CorrelationItemClickListener implements AdapterView.OnItemClickListener {
	private CorrelationMessageActivity activity;
	
	CorrelationItemClickListener(CorrelationMessageActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, 
			int position, long id) {
		//如果不在刷新中进行刷新
		if(!this.activity.reloadPending){
			this.activity.setReloadPending(true);	

			//获取点击对象
			UserInfoBean bean=(UserInfoBean) this.activity.messages.get(position);
			
			this.activity.search(bean.getUserName());
		}
	}
}

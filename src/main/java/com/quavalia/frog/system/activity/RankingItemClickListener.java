/*
 * Opens the member info screen for the ranking entry at the tapped position, using that entry's
 * user number.
 */
package com.quavalia.frog.system.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.system.bean.RankingUserBean;

final class RankingItemClickListener implements AdapterView.OnItemClickListener{
	//点击榜单列表项时触发此监听器
    private RankingActivity activity;
    RankingItemClickListener(RankingActivity activity){
    	this.activity = activity;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// position indexes rankingList directly, so the list has to stay in the same order as the
		// adapter's rows.
		RankingUserBean bean = activity.rankingList.get(position);
		MemberInfoOpener.openMemberInfo(activity, bean.getUserNo());
	}
}

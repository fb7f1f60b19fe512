/*
 * Fetches one page of the ranking for RankingActivity. doInBackground sends
 * activityAction.findTotalExpList with pageNum taken from activity.pageIndex and ten entries per
 * page, and on success converts the "datalist" field to RankingUserBean objects. onResult clears
 * the list when the page was 1, appends the new entries, refreshes the adapter, ends the list's
 * refresh and advances pageIndex. On failure it only ends the refresh and shows the server's info
 * text.
 */
package com.quavalia.frog.system.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.bean.RankingUserBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final  class RankingLoadTask extends BackgroundWorker{
	    //异步任务
		private RankingActivity activity;
		RankingLoadTask(RankingActivity activity){
			this.activity = activity;}
		@Override
		protected void onPrepare(){}
		@Override
		protected void onResult(Object result){
			ResponseBean response = (ResponseBean)result;
			if(response.isSuccess()){
				// pageIndex advances only on success, so a failed page is requested again with the
				// same number next time. Example: after pages 1 and 2 load, pageIndex is 3.
				// Setting it back to 1 makes the next result replace the list.
				if(1 == activity.pageIndex){
					//第一页先清空列表
					activity.rankingList.clear();
					}
				List<?> beans = (List<?>) response.getData();
				activity.rankingList.addAll((ArrayList<? extends RankingUserBean>)beans);
				//更新适配器
				activity.adapter.notifyDataSetChanged();
				//刷新完成
				activity.listView.onRefreshComplete();
				//更新页索引
				activity.pageIndex ++;
				}
			else{
				activity.listView.onRefreshComplete();
				AppHelper.showToast(activity, response.getInfo());
				}}
		@Override
		protected Object doInBackground(){
			AccountApi request = activity.request;
			// Read once into a local, so the request uses the page number that was current when
			// the work began.
			int pageIndex =  activity.pageIndex;
			//查询参数集合
			HashMap<String, String> params = AppUtils.createParams("activityAction.findTotalExpList");
			params.put("key", "1.0");
			params.put("pageNum", pageIndex+"");
			params.put("numPerPage", "10");
			//发送请求
			ResponseBean response = AppUtils.request(params);
			// The response is logged for every request, whether it succeeded or not.
			Logger.logWithTag("requestBindAccount=------------------=>>", response.toString());
			if(response.isSuccess()){
				BaseBean.parseResponseField(response, RankingUserBean.class, "datalist");
			}
			return response;}}

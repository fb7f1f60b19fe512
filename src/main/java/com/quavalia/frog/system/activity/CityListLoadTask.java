/*
 * Loads the city list for SelectCityActivity. doInBackground sends activityAction.findCityList
 * with key "1.0"; on success, parseResponseField turns the "datalist" field into CityBean objects.
 * onResult then replaces the contents of activity.cities and refreshes cityAdapter, or shows the
 * server's info text on failure.
 */
package com.quavalia.frog.system.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.api.CityApi;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.bean.CityBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CityListLoadTask extends BackgroundWorker{
	//加载城市列表的异步任务
	private SelectCityActivity activity;
	CityListLoadTask(SelectCityActivity activity){this.activity = activity;}
	@Override
	protected void onPrepare(){}
	@SuppressWarnings("unchecked")
	@Override
	protected void onResult(Object result){
		ResponseBean response = (ResponseBean)result;
		if(response.isSuccess()){
			// Clearing first means a reload replaces the list instead of appending to it. The same
			// list object is kept, so anything holding it sees the new contents after
			// notifyDataSetChanged.
			activity.cities.clear();
			List<?>  beans = (List<?>)response.getData();
			// The unchecked cast depends on doInBackground having converted the data to CityBean
			// elements. It is only reached on the success path, where that conversion ran.
			activity.cities.addAll((ArrayList<? extends CityBean>)beans);
			activity.cityAdapter.notifyDataSetChanged();}
		else{
			AppHelper.showToast(activity, response.getInfo());
			}
		}
	@Override
	protected Object doInBackground(){
		CityApi accountApi = new CityApi();
		//后台发送请求获取城市列表
		HashMap<String, String> params = AppUtils.createParams("activityAction.findCityList");
		params.put("key", "1.0");
		ResponseBean response = AppUtils.request(params);
		if(response.isSuccess()){
			BaseBean.parseResponseField(response, CityBean.class, "datalist");
			}
		return response;}
	}

/*
 * Sends the current city to the server for the user. doInBackground reads the user id, city code
 * and city name from dataManager and sends them as activityAction.settingsCity. onResult inspects
 * the ResponseBean that doInBackground returned.
 */
package com.quavalia.frog.system.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.api.CityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.HashMap;

final class CitySettingsTask extends BackgroundWorker {
	//设置城市异步任务
	private SelectCityActivity activity;
	CitySettingsTask(SelectCityActivity activity){this.activity = activity;}
	@Override
	protected void onPrepare() {}
	@Override
	protected void onResult(Object result){
		ResponseBean response = (ResponseBean)result;
		// A failed response calls saveCity again; a successful one does nothing.
		if(!response.isSuccess()) {
			//重新提交一次设置
			SelectCityActivity.saveCity(activity);}
	}
	@Override
	protected Object doInBackground(){
		CityApi request = new CityApi();
		// The values are read inside doInBackground rather than captured in the constructor, so
		// whatever dataManager holds at that point is what gets sent.
		String cityId = TApplication.dataManager.getCityCode();
		String cityName = TApplication.dataManager.getCity();
		//用来查询参数
		HashMap<String, String> params = AppUtils.createParams("activityAction.settingsCity");
		params.put("n_user_id", TApplication.dataManager.getId());
		params.put("city_id", cityId);
		params.put("city", cityName);
		//发送请求到服务器
		return AppUtils.request(params);}

}

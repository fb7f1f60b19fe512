/*
 * Confirms the city choice in SelectCityActivity. If g.a returns true for the current city, the
 * value stored under "city" is copied in when g.a returns false for it. If g.a returns true for
 * that stored value as well, the located city is stored and used instead. When g.a also returns
 * true for the located city, a toast is shown and the click ends. Once a city is set, saveCity is
 * called for a logged-in user, and the screen then opens MainActivity or finishes with RESULT_OK.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class CityConfirmClickListener implements View.OnClickListener {
	//确认城市选择
	private SelectCityActivity activity;
	CityConfirmClickListener(SelectCityActivity activity) {
		this.activity = activity;}
	@Override
	public void onClick(View v) {
		boolean ready = false;
		//如果当前没有城市，优先取上次保存的，其次取定位到的城市
		if(com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getCity()) && 
			!com.github.mikephil.charting.charts.g.a(TApplication.databaseHelper.getString("city", ""))){
			TApplication.dataManager.setCity(TApplication.databaseHelper.getString("city", ""));
			}
		else if(com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getCity()) && 
				com.github.mikephil.charting.charts.g.a(TApplication.databaseHelper.getString("city", ""))){
			//判断定位城市是否存在 
			if(!com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getLocationCity())){
				//如果存在
				TApplication.databaseHelper.putString("city", TApplication.dataManager.getLocationCity());
				TApplication.dataManager.setCity(TApplication.dataManager.getLocationCity());
				}
			else{//如果定位城市不存在
				AppHelper.showToast(activity,activity.getString(R.string.not_locate));
				// Returning here skips saveCity and leaves the screen open.
				return;
				}}
		// Uses ||, so g.a returning false for either the city or the city code is enough to
		// proceed. A city name without a code still counts.
		if(!com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getCity()) || !com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getCityCode())){
			//当前城市是否存在
			ready = true;}
		if(ready){
		    //提交城市的设置
			if(TApplication.dataManager.isLogin()){
				SelectCityActivity.saveCity(activity);}
			//如果是从引导页进入则显示主页
			//根据传进来的参数判断此界面的启动来源
			if(activity.versionInfo != null){
				Bundle args = new Bundle();
	            args.putSerializable("version", activity.versionInfo);
	            AppUtils.startActivity(activity, MainActivity.class, args);
					}
			else{
			activity.setResult(Activity.RESULT_OK);
			activity.finish();}
			}
		
	}
}

/*
 * Switches to the located city, but only when g.a returns false for it. The name replaces the
 * current city in dataManager and under "city", and the city code is blanked in both places. The
 * screen then finishes with RESULT_OK, or opens MainActivity when versionInfo is present. When g.a
 * returns true for the located city, the click does nothing. This listener never calls saveCity.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.interf.TApplication;

final class CitySaveClickListener implements View.OnClickListener {
	private SelectCityActivity activity;
	CitySaveClickListener(SelectCityActivity activity){
		
		this.activity = activity;}
	@Override
	public void onClick(View v){
		if(!com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getLocationCity())){
			TApplication.dataManager.setCity(TApplication.dataManager.getLocationCity());
			// The old code is cleared so it does not stay paired with the new city name.
			TApplication.dataManager.setCityCode("");
			TApplication.databaseHelper.putString("city", TApplication.dataManager.getLocationCity());
			TApplication.databaseHelper.putString("citycode", "");
			//如果是从引导页进入则显示主页
			if(activity.versionInfo == null){
						activity.setResult(Activity.RESULT_OK);
						activity.finish();}
			else{
				//根据传进来的参数判断此界面的启动来源
				Bundle args = new Bundle();
	            args.putSerializable("version", activity.versionInfo);
	            AppUtils.startActivity(activity, MainActivity.class, args);
				}
			}
	}
}

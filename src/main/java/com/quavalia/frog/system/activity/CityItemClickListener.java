/*
 * Applies a tapped city from SelectCityActivity's list. Its name and id go into dataManager and
 * are saved under "city" and "citycode". saveCity is called only for a logged-in user. The screen
 * then opens MainActivity when versionInfo is present, or finishes with RESULT_OK otherwise.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.interf.TApplication;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
	//城市列表项点击监听器
    private SelectCityActivity activity;
    CityItemClickListener(SelectCityActivity activity){this.activity = activity;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		//保存城市
		TApplication.dataManager.setCity(activity.cities.get(position).getCityName());
		TApplication.dataManager.setCityCode(activity.cities.get(position).getCityId());
		TApplication.databaseHelper.putString("city", activity.cities.get(position).getCityName());
		TApplication.databaseHelper.putString("citycode",activity.cities.get(position).getCityId());
		//提交城市的设置
		if(TApplication.dataManager.isLogin())
		{
			SelectCityActivity.saveCity(activity);
			}
		//如果是从引导页进入则显示主页
		if(activity.versionInfo != null){
			//根据传进来的参数判断此界面的启动来源
			Bundle args = new Bundle();
            args.putSerializable("version", activity.versionInfo);
            AppUtils.startActivity(activity, MainActivity.class, args);
			}
		else{
			//将手动选择的城市返回给上级
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			}
		}
}

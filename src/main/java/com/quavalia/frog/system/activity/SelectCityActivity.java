/*
 * City selection page. It lists cities through CityAdapter over the cities list and broadcasts a
 * location request. handleBroadcast updates the location line for the success and fail actions.
 * The title shows dataManager's city, otherwise the city saved in databaseHelper (copied into
 * dataManager), otherwise a prompt to add a city. saveCity creates a CitySettingsTask for the
 * activity.
 */
package com.quavalia.frog.system.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.adapter.CityAdapter;
import com.quavalia.frog.system.bean.CityBean;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class SelectCityActivity extends BaseActivity {

    private ListView cityList;
    private TextView locationText;
    /**
     * 城市适配器
     */
    CityAdapter cityAdapter;

    /**
     * The same list object is handed to the adapter in initListeners; CityListLoadTask gets the
     * activity and can reach both.
     */
    ArrayList<CityBean> cities = new ArrayList<CityBean>();

    private TitleView titleView;
    /**
     * 版本信息
     */
    VersionBean versionInfo;

    static void saveCity(SelectCityActivity activity) {
        new CitySettingsTask(activity);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected final void handleBroadcast(Context context, Intent intent) {
        // On success the origin-point icon is placed left of the text. Its bounds are set to its
        // minimum size first because setCompoundDrawables draws nothing without bounds. The text
        // is formatted with the location city.
        if (intent.getAction().equals("com.quavalia.frog.location.success")) {
            Drawable draw = getResources().getDrawable(R.drawable.orgin_point_icon);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            locationText.setCompoundDrawables(draw, null, null, null);
            locationText.setCompoundDrawablePadding(getResources()
                    .getDimensionPixelOffset(R.dimen.con_padding_small));
            locationText.setText(String.format(getString(R.string.city_locating_success),
                    TApplication.dataManager.getLocationCity()));

        } else if (intent.getAction().equals("com.quavalia.frog.location.fail")) {
            locationText.setText(getString(R.string.city_locating_fail));
        }
        // Other actions are not handled here, and every action, including the two above, is still
        // passed to the base handler.
        super.handleBroadcast(context, intent);
    }

    @Override
    protected final void initViews() {
        // When extras exist, versionInfo takes the "version" entry, which may itself be null.
        // initData shows the back button only when versionInfo is null.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            versionInfo = new VersionBean();
            versionInfo = (VersionBean) data.getSerializable("version");
        }
    }

    @Override
    protected final void initListeners() {
        titleView = (TitleView) findViewById(R.id.own_title);
        cityList = (ListView) findViewById(R.id.city_all_list);
        locationText = (TextView) findViewById(R.id.city_location_text);
        cityAdapter = new CityAdapter(this, cities);
        cityList.setAdapter(cityAdapter);
        // 请求地理位置信息
        Intent intent = new Intent();
        // The location request goes out before the city list loads; the success or fail action
        // handled in handleBroadcast updates locationText.
        intent.setAction("com.quavalia.frog.requestlocation");
        sendBroadcast(intent);
        // Title precedence: the city in dataManager first, then the "city" value in
        // databaseHelper, then the add-city title. With both set, dataManager's city wins.
        if (!g.a(TApplication.dataManager.getCity())) {
            String label = String.format(getString(R.string.city_selected), TApplication.dataManager.getCity());
            titleView.setTitle(label);
        } else if (!g.a(TApplication.databaseHelper.getString("city", ""))) {
            // The database city is copied into dataManager so later reads of getCity see it
            // without going back to the database.
            TApplication.dataManager.setCity(TApplication.databaseHelper.getString("city", ""));
            String label = String.format(getString(R.string.city_selected),
                    TApplication.databaseHelper.getString("city", ""));
            titleView.setTitle(label);
        } else {
            titleView.setTitleText(R.string.city_add_title);
        }
        // 加载城市列表
        new CityListLoadTask(this);
    }

    @Override
    protected final void initData() {
        if (versionInfo == null) {
            titleView.showBackButton();
        }
        locationText.setOnClickListener(new CitySaveClickListener(this));
        titleView.setRightButtonWithText(R.string.confirm, new CityConfirmClickListener(this));
        // 列表点击事件
        cityList.setOnItemClickListener(new CityItemClickListener(this));
    }

    @Override
    protected final void loadData() {
    }

}

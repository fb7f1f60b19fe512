/*
 * Bottom-anchored dialog with three linked wheels for choosing a province, city and district,
 * whose names are parsed from the bundled province_data.xml asset. onCreate loads the data into
 * name arrays and maps, then the wheels cascade: a province change rebuilds the city wheel, which
 * rebuilds the district wheel, and each starts at its first entry. The confirm button hands the
 * tracked selections to the registered listener.
 */
package com.quavalia.frog.store.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.quavalia.frog.R;
import com.quavalia.frog.store.listener.OnAddressSelectedListener;
import com.quavalia.frog.store.view.widget.WheelChangeListener;
import com.quavalia.frog.store.view.widget.WheelView;
import com.quavalia.frog.store.view.widget.adapter.ArrayWheelAdapter;
import com.quavalia.frog.store.view.widget.model.City;
import com.quavalia.frog.store.view.widget.model.District;
import com.quavalia.frog.store.view.widget.model.Province;
import com.quavalia.frog.store.view.widget.parser.ProvinceXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class AddressPickerDialog extends Dialog implements
		View.OnClickListener, WheelChangeListener {
	private OnAddressSelectedListener listener;
	private String[] provinces;
	private Map<String, String[]> cityMap = new HashMap<String, String[]>();
	/**
	 * Keyed by city name alone, so a city name repeated under two provinces keeps the districts of
	 * the one parsed later.
	 */
	private Map<String, String[]> districtMap = new HashMap<String, String[]>();

	private Map<String, String> districtCodes = new HashMap<String, String>();
	/**
	 * Only selectedDistrict starts as an empty string; the other two stay null until loading or
	 * the update methods set them.
	 */
	private String selectedProvince,selectedCity, selectedDistrict = "";
	private Context context;
	private WheelView provinceWheel, cityWheel, districtWheel;
	private Button confirmButton;
	private ImageView closeButton;

	public AddressPickerDialog(Context context) {
		super(context, R.style.BottomDialogTheme);
		this.context = context;		
	}
	
	/**
	 * Takes the city at the city wheel's position in selectedProvince's list, so selectedProvince
	 * must be current. A missing list or an out-of-range index gives an empty city, and a city
	 * without districts gets one empty entry so the wheel is never empty.
	 */
	private void updateDistrictWheel() {
		int index = cityWheel.getCurrentItem();
		String[] cities = cityMap.get(selectedProvince);
		selectedCity = (cities != null && index < cities.length) ? cities[index] : "";

		String[] districts = districtMap.get(selectedCity);
		if (districts == null || districts.length == 0) {
			districts = new String[] { "" };
		}
		selectedDistrict = districts[0];

		ArrayWheelAdapter districtAdapter = new ArrayWheelAdapter(context, districts);
		districtWheel.setViewAdapter(districtAdapter);
	}

	/**
	 * Reads the province wheel into selectedProvince, shows its cities (or one empty entry),
	 * resets the city wheel to the top and rebuilds the districts.
	 */
	private void updateCityWheel() {
		int index = provinceWheel.getCurrentItem();
		selectedProvince = provinces[index];

		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}

		ArrayWheelAdapter cityAdapter = new ArrayWheelAdapter(context, cities);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);

		updateDistrictWheel();
	}

	/**
	 * Seeds the selections from the first province, city and district, then flattens the parsed
	 * model into the provinces array and the two name maps.
	 */
	private void loadProvinceData() {
		AssetManager am = context.getAssets();
		try {
			InputStream is = am.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			ProvinceXmlHandler handler = new ProvinceXmlHandler();
			sp.parse(is, handler);
			is.close();

			List<Province> provinceList = handler.getDataList();

			if (provinceList != null && !provinceList.isEmpty()) {
				selectedProvince = provinceList.get(0).getName();
				List<City> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					selectedCity = cityList.get(0).getName();
					List<District> districtList = cityList.get(0).getDistrictList();
					if (!districtList.isEmpty()) {
						selectedDistrict = districtList.get(0).getName();
						districtList.get(0).getCode();
					}
				}
			}

			// A null list from the handler throws here, and the catch below supplies the fallback.
			provinces = new String[provinceList.size()];

			for (int i = 0; i < provinceList.size(); i++) {
				provinces[i] = provinceList.get(i).getName();
				List<City> cityList = provinceList.get(i).getCityList();
				String[] cities = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					cities[j] = cityList.get(j).getName();
					List<District> districtList = cityList.get(j).getDistrictList();
					String[] districts = new String[districtList.size()];
					District[] districtNameArray = new District[districtList.size()];
					for (int k = 0; k < districtList.size(); k++) {
						District districtModel = new District(districtList
								.get(k).getName(), districtList.get(k).getCode());
						districtCodes.put(districtList.get(k).getName(), districtList
								.get(k).getCode());
						districtNameArray[k] = districtModel;
						districts[k] = districtNameArray[k].getName();
					}
					districtMap.put(cities[j], districts);
				}
				cityMap.put(provinceList.get(i).getName(), cities);
			}

		} catch (Throwable e) {
			// Any failure, such as a missing asset or malformed XML, leaves one empty province so
			// the wheel has an item; map entries added before the failure remain.
			e.printStackTrace();
			provinces = new String[] { "" };
		}
	}

	public final void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Cascades downward: province changes refresh cities and districts, city changes refresh
	 * districts, and a district change only updates selectedDistrict from the current city's list.
	 */
	@Override
	public final void onWheelChanged(final WheelView wheel, final int index) {
		if (wheel == provinceWheel) {
			updateCityWheel();
			cityWheel.setCurrentItem(0);
		} else if (wheel == cityWheel) {
			districtWheel.setCurrentItem(0);
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			selectedDistrict = districtMap.get(selectedCity)[index];
			districtCodes.get(selectedDistrict);
		}
	}

	/**
	 * Wheels exist only after onCreate. Call this first, then setSelectedCity and
	 * setSelectedDistrict, since each reads the wheel position set before it.
	 */
	public final void setSelectedProvince(final String value) {
		for (int i = 0; i < provinces.length; i++) {			
			if (provinces[i].equals(value)) {
				provinceWheel.setCurrentItem(i);
				return;
			}
		}
		provinceWheel.setCurrentItem(1);
	}

	/**
	 * If the province has cities but none equals value, the city wheel is left where it is.
	 */
	public final void setSelectedCity(final String value) {
		int index = provinceWheel.getCurrentItem();
		selectedProvince = provinces[index];
		String[] cities = cityMap.get(selectedProvince);
		if (cities != null) {
			for (int i = 0; i < cities.length; i++) {
				if (cities[i].equals(value)) {
					cityWheel.setCurrentItem(i);
					return;
				}
			}
		} else {
			cityWheel.setCurrentItem(0);
		}
	}

	/**
	 * Moves to the first district when value is not found.
	 */
	public final void setSelectedDistrict(final String value) {
		int index = cityWheel.getCurrentItem();
		String[] cities = cityMap.get(selectedProvince);
		selectedCity = (cities != null && index < cities.length) ? cities[index] : "";
		String[] districts = districtMap.get(selectedCity);
		if (districts != null) {
			for (int i = 0; i < districts.length; i++) {
				if (districts[i].equals(value)) {
					districtWheel.setCurrentItem(i);
					return;
				}
			}
		}
		else {
			districtWheel.setCurrentItem(0);
		}
		districtWheel.setCurrentItem(0);
	}

	/**
	 * Confirm does not dismiss; the listener, which must be set beforehand, receives the dialog
	 * and decides whether to close it.
	 */
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.cancel_button: {
				dismiss();
				break;
			}
			case R.id.confirm_button: {
				listener.onAddressSelected(this, selectedProvince, selectedCity, selectedDistrict);
				break;
			}
		}
	}

	/**
	 * The context must be an Activity for the display cast. The province adapter is set before
	 * updateCityWheel because that method indexes provinces by the wheel's position.
	 */
	@Override
	protected final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.view_address_picker);
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);

		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = display.getWidth(); // 设置屏幕最大宽度
		window.setAttributes(lp);

		provinceWheel = (WheelView) findViewById(R.id.province_wheel);
		cityWheel = (WheelView) findViewById(R.id.city_wheel);
		districtWheel = (WheelView) findViewById(R.id.district_wheel);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		closeButton = (ImageView) findViewById(R.id.cancel_button);

		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		confirmButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		loadProvinceData();

		ArrayWheelAdapter provinceAdapter = new ArrayWheelAdapter(context, provinces);
		provinceWheel.setViewAdapter(provinceAdapter);

		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);

		updateCityWheel();
		updateDistrictWheel();
	}
}

/*
 * Works like City one level up: the city list starts empty and is returned itself, so
 * ProvinceXmlHandler adds cities to it.
 */
package com.quavalia.frog.store.view.widget.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份：名称与所辖城市
 */
public class Province {
	private String name;
	private List<City> cityList = new ArrayList<City>();

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final List<City> getCityList() {
		return cityList;
	}

	@Override
	public String toString() {
		return name;
	}
}

/*
 * The district list starts empty and the getter returns that list itself, so ProvinceXmlHandler
 * fills it in place.
 */
package com.quavalia.frog.store.view.widget.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市：名称与所辖区县
 */
public class City {
	private String name;
	private List<District> districtList = new ArrayList<District>();

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final List<District> getDistrictList() {
		return districtList;
	}

	@Override
	public String toString() {
		// The name is also the wheel label that ArrayWheelAdapter shows.
		return name;
	}
}

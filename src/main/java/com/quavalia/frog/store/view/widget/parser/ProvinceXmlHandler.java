/*
 * Builds the province, city and district tree during SAX parsing. The province and city fields
 * hold the element currently open. A district joins the open city, a city joins its province when
 * it closes, and a province joins provinceList when it closes. getDataList returns that same list,
 * so it is complete only after parsing ends.
 */
package com.quavalia.frog.store.view.widget.parser;

import com.quavalia.frog.store.view.widget.model.City;
import com.quavalia.frog.store.view.widget.model.District;
import com.quavalia.frog.store.view.widget.model.Province;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析省市区数据（assets/province_data.xml），结构为
 * &lt;province name="…"&gt;&lt;city name="…"&gt;&lt;district name="…" zipcode="…"/&gt;&lt;/city&gt;&lt;/province&gt;。
 */
public class ProvinceXmlHandler extends DefaultHandler {
	private final List<Province> provinceList = new ArrayList<Province>();
	private Province province;
	private City city;

	public final List<Province> getDataList() {
		return provinceList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// Parsers that are not namespace-aware may leave localName empty, so qName is used in that
		// case.
		String tag = localName == null || localName.length() == 0 ? qName : localName;
		if ("province".equals(tag)) {
			province = new Province();
			province.setName(attributes.getValue("name"));
		} else if ("city".equals(tag)) {
			city = new City();
			city.setName(attributes.getValue("name"));
		} else if ("district".equals(tag)) {
			District district = new District(attributes.getValue("name"), attributes.getValue("zipcode"));
			// A district outside any city is dropped.
			if (city != null) {
				city.getDistrictList().add(district);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String tag = localName == null || localName.length() == 0 ? qName : localName;
		if ("city".equals(tag)) {
			if (province != null && city != null) {
				province.getCityList().add(city);
			}
			// Clearing city once it closes means a district that comes after it is not added to
			// the finished city.
			city = null;
		} else if ("province".equals(tag)) {
			if (province != null) {
				provinceList.add(province);
			}
			province = null;
		}
	}
}

package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** A city of the city list: n_city_id and c_city_name as CityBean reads them. */
public final class City implements Json.JsonValue {

	private final String id;
	private final String name;

	public City(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String id() {
		return id;
	}

	public String name() {
		return name;
	}

	@Override
	public Object toJson() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("n_city_id", id);
		map.put("c_city_name", name);
		return map;
	}

	@Override
	public String toString() {
		return name + "(" + id + ")";
	}
}

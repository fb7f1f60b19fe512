package stubs.backend;

/** activityAction.findCityList / settingsCity: the city list and a user's city. */
final class CityActions {

	private final BackendServer server;

	CityActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("activityAction.findCityList", this::findCityList);
		server.on("activityAction.settingsCity", this::settingsCity);
	}

	/** Params: none read (the app sends key=1.0). Data: {datalist: [{n_city_id, c_city_name}, ...]}. */
	private Object findCityList(Request request) {
		return Reply.ok(BackendServer.map("datalist", server.cities()), "获取城市列表成功");
	}

	/**
	 * Params: n_user_id, city_id (n_city_id of a listed city, may be empty), city (its name).
	 * A listed id wins (its listed name is stored); with no id the name is matched against the
	 * list (with or without 市), and a name not in the list (a located city) is stored with
	 * an empty id. The next login returns them as n_city_id / c_city_name. Data: {n_city_id,
	 * c_city_name} as stored.
	 */
	private Object settingsCity(Request request) throws ActionException {
		String userId = request.required("n_user_id", "请先登录");
		User user = server.userById(userId);
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		String cityId = request.text("city_id");
		String cityName = request.text("city");
		if ("null".equals(cityId)) {
			cityId = "";
		}
		if ("null".equals(cityName)) {
			cityName = "";
		}
		City city;
		if (!cityId.isEmpty()) {
			city = server.city(cityId);
			if (city == null) {
				throw ActionException.fail("城市不存在");
			}
		} else if (!cityName.isEmpty()) {
			city = server.cityByName(cityName);
			if (city == null) {
				city = new City("", cityName);
			}
		} else {
			throw ActionException.fail("请选择城市");
		}
		user.setCity(city);
		return Reply.ok(city, "设置成功");
	}
}

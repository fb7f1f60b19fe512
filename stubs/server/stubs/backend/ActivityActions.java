package stubs.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * activityAction.findActivityList / findActivityLiveList: pages of the held activities.
 *
 * <p>Paging (both): pageNum (1-based, default 1) and numPerPage (default 10, at most 100). A
 * page past the end answers status 60039 ({@link BackendServer#STATUS_NO_MORE_DATA}, data null):
 * the app then keeps its rows and stops paging. An empty list still answers page 1 with success
 * and an empty datalist, so the app shows its "nothing here" view.
 */
final class ActivityActions {

	static final int DEFAULT_PAGE_SIZE = 10;
	static final int MAX_PAGE_SIZE = 100;

	private final BackendServer server;

	ActivityActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("activityAction.findActivityList", this::findActivityList);
		server.on("activityAction.findActivityLiveList", this::findActivityLiveList);
	}

	/**
	 * Params: pageNum, numPerPage, city_id or city (the app sends one: the id when it has one,
	 * possibly ""), n_user_id (absent for guests). The activities of the city: a non-empty
	 * city_id matches the activity's city id (or the listed city's name); else city matches the
	 * name with or without 市; with neither, the caller's stored city; with none, all activities.
	 * Data: {current_time (ms), datalist: [{n_activity_id, c_titile, c_city_name, c_start_time,
	 * c_end_time (ms), distance_start_time (ms until start), f_status, f_titleImg_url, c_number,
	 * f_participants, c_user_places, c_is_clothes, c_is_insurance, c_activity_long,
	 * is_a_sign_time, datalist: [{n_user_id, c_user_portrait}] of the participants, and for a
	 * known caller sign_is_status (1 signed up / 0)}]}. c_number is the caller's signup number,
	 * "" when not signed up; c_user_places is the quota (the app shows "full" when f_participants
	 * reaches it).
	 */
	private Object findActivityList(Request request) {
		User caller = server.userById(request.text("n_user_id"));
		String cityId = clean(request.text("city_id"));
		String cityName = clean(request.text("city"));
		if (cityId.isEmpty() && cityName.isEmpty() && caller != null) {
			cityId = caller.cityId();
			cityName = caller.cityName();
		}
		List<Activity> matching = new ArrayList<Activity>();
		for (Activity activity : server.activities()) {
			if (inCity(activity, cityId, cityName)) {
				matching.add(activity);
			}
		}
		List<Activity> page = page(matching, request);
		if (page == null) {
			return noMoreData();
		}
		long now = System.currentTimeMillis();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Activity activity : page) {
			Map<String, Object> row = commonRow(activity, caller);
			row.put("f_titleImg_url", activity.imageUrl());
			row.put("distance_start_time", activity.startTime() - now);
			row.put("is_a_sign_time", 0);
			row.put("datalist", participantPortraits(activity));
			if (caller != null) {
				row.put("sign_is_status", activity.signupNumber(caller.id()) != null ? 1 : 0);
			}
			rows.add(row);
		}
		return Reply.ok(BackendServer.map("current_time", now, "datalist", rows), "获取活动列表成功");
	}

	/**
	 * Params: pageNum, numPerPage, c_user_no (the caller's user number; the app may send ""). The
	 * activities marked live ({@link Activity#live()}), in the order added. Data: {datalist:
	 * [{n_activity_id, c_titile, c_city_name, c_start_time, c_end_time, f_status, f_image_url,
	 * c_number, c_help_phone, f_participants, c_user_places, c_is_clothes, c_is_insurance,
	 * c_activity_long, c_count (0: no live messages held), and for a known caller c_is_signup
	 * (1/0) and c_receive_status (his live switch, LiveActions)}]}.
	 */
	private Object findActivityLiveList(Request request) {
		User caller = userByNo(clean(request.text("c_user_no")));
		List<Activity> live = new ArrayList<Activity>();
		for (Activity activity : server.activities()) {
			if (activity.live()) {
				live.add(activity);
			}
		}
		List<Activity> page = page(live, request);
		if (page == null) {
			return noMoreData();
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Activity activity : page) {
			Map<String, Object> row = commonRow(activity, caller);
			row.put("f_image_url", activity.imageUrl());
			row.put("c_help_phone", activity.helpPhone());
			row.put("c_count", 0);
			if (caller != null) {
				row.put("c_is_signup", activity.signupNumber(caller.id()) != null ? 1 : 0);
				row.put("c_receive_status", server.live.receiveStatus(activity, caller));
			}
			rows.add(row);
		}
		return Reply.ok(BackendServer.map("datalist", rows), "获取直播活动列表成功");
	}

	/** The fields both lists send. */
	private static Map<String, Object> commonRow(Activity activity, User caller) {
		String number = caller == null ? null : activity.signupNumber(caller.id());
		return BackendServer.map(
				"n_activity_id", activity.id(),
				"c_titile", activity.name(),
				"c_city_name", activity.cityName(),
				"c_start_time", activity.startTime(),
				"c_end_time", activity.endTime(),
				"f_status", activity.status(),
				"c_number", number == null ? "" : number,
				"f_participants", activity.participantCount(),
				"c_user_places", activity.quota(),
				"c_is_clothes", activity.clothes() ? 1 : 0,
				"c_is_insurance", activity.insurance() ? 1 : 0,
				"c_activity_long", activity.length());
	}

	private List<Map<String, Object>> participantPortraits(Activity activity) {
		List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
		for (Long id : activity.participantIds()) {
			User user = server.userById(id);
			if (user != null) {
				Object portrait = user.get("c_user_portrait");
				users.add(BackendServer.map("n_user_id", user.id(), "c_user_portrait", portrait == null ? "" : portrait));
			}
		}
		return users;
	}

	private boolean inCity(Activity activity, String cityId, String cityName) {
		if (!cityId.isEmpty()) {
			if (cityId.equals(activity.cityId())) {
				return true;
			}
			City listed = server.city(cityId);
			return listed != null && sameCityName(listed.name(), activity.cityName());
		}
		if (!cityName.isEmpty()) {
			return sameCityName(cityName, activity.cityName());
		}
		return true;
	}

	private static boolean sameCityName(String a, String b) {
		return !a.isEmpty() && !b.isEmpty()
				&& BackendServer.stripCitySuffix(a.trim()).equals(BackendServer.stripCitySuffix(b.trim()));
	}

	/** The user whose c_user_no is the text, or null. */
	private User userByNo(String userNo) {
		User user = server.user(userNo);
		return user != null && user.userNo().equals(userNo) ? user : null;
	}

	/**
	 * The rows of the requested page; an empty list on page 1 of an empty list; null when the
	 * page is past the end.
	 */
	static <T> List<T> page(List<T> all, Request request) {
		int size = intParam(request, "numPerPage", DEFAULT_PAGE_SIZE);
		if (size < 1) {
			size = DEFAULT_PAGE_SIZE;
		}
		size = Math.min(size, MAX_PAGE_SIZE);
		int pageNo = Math.max(1, intParam(request, "pageNum", 1));
		if (all.isEmpty()) {
			return pageNo == 1 ? Collections.<T>emptyList() : null;
		}
		long from = (long) (pageNo - 1) * size;
		if (from >= all.size()) {
			return null;
		}
		return new ArrayList<T>(all.subList((int) from, (int) Math.min(from + size, all.size())));
	}

	static Reply noMoreData() {
		return Reply.of(BackendServer.STATUS_NO_MORE_DATA, "没有更多数据了", null);
	}

	private static int intParam(Request request, String name, int fallback) {
		try {
			return Integer.parseInt(request.text(name));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The text, with the word "null" the app sends for a missing value read as "". */
	private static String clean(String text) {
		return "null".equals(text) ? "" : text;
	}
}

package stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Honour and ranking, worked out from the activities each user took part in: every ended
 * activity joined is a medal (the 1st bronze, the 2nd silver, from the 3rd on gold, as the app
 * names them by sign_size) worth 10 points of experience; its route length adds to the mileage.
 */
final class HonorActions {

	static final int EXP_PER_ACTIVITY = 10;

	private final BackendServer server;

	HonorActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("activityAction.findUserExp", this::findUserExp);
		server.on("activityAction.findTotalExpList", this::findTotalExpList);
	}

	/** The ended activities the user joined, oldest first. */
	private List<Activity> finished(User user) {
		List<Activity> done = new ArrayList<Activity>();
		for (Activity activity : server.activities()) {
			if (activity.status() == Activity.STATUS_ENDED && activity.signupNumber(user.id()) != null) {
				done.add(activity);
			}
		}
		done.sort(Comparator.comparingLong(Activity::endTime));
		return done;
	}

	private int exp(User user) {
		return finished(user).size() * EXP_PER_ACTIVITY;
	}

	/** The user's score, level and medal counts (c_gold_medal, c_silver_medal, c_bronze_medal). */
	private Map<String, Object> score(User user) {
		int count = finished(user).size();
		return BackendServer.map("exp", count * EXP_PER_ACTIVITY, "level", 1 + count * EXP_PER_ACTIVITY / 100,
				"c_gold_medal", Math.max(0, count - 2), "c_silver_medal", count >= 2 ? 1 : 0,
				"c_bronze_medal", count >= 1 ? 1 : 0);
	}

	/**
	 * Params: n_user_id. Data: score (exp, level, medal counts), ranking (1 + users with more
	 * experience), total_count (users ranked), c_all_mileage (route lengths of the ended activities
	 * joined), c_all_co_section / c_welfare / c_hot (as the profile holds them, 0 when unset) and
	 * datalist: the medals, newest first, {n_activity_id, c_titile, c_create_time (the end, ms),
	 * sign_size (the how-many-th finished activity), c_medals_type (1 gold, 2 silver, 3 bronze)}.
	 */
	private Object findUserExp(Request request) throws ActionException {
		User user = server.userById(request.text("n_user_id"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		int exp = exp(user);
		int ranking = 1;
		List<User> users = server.users();
		for (User other : users) {
			if (exp(other) > exp) {
				ranking++;
			}
		}
		List<Activity> done = finished(user);
		List<Map<String, Object>> medals = new ArrayList<Map<String, Object>>();
		float km = 0;
		for (int i = 0; i < done.size(); i++) {
			Activity activity = done.get(i);
			km += activity.length();
			medals.add(0, BackendServer.map("n_activity_id", activity.id(), "c_titile", activity.name(),
					"c_create_time", activity.endTime(), "sign_size", i + 1, "c_medals_type", i == 0 ? 3 : i == 1 ? 2 : 1));
		}
		Map<String, Object> data = score(user);
		data.put("ranking", ranking);
		data.put("total_count", users.size());
		data.put("c_all_mileage", km);
		for (String key : new String[] { "c_all_co_section", "c_welfare", "c_hot" }) {
			data.put(key, user.get(key) == null ? 0 : user.get(key));
		}
		data.put("datalist", medals);
		return Reply.ok(data, "获取荣誉成功");
	}

	/**
	 * Params: pageNum, numPerPage (see {@link ActivityActions#page}). All users by experience,
	 * most first. Data: {datalist: [{n_user_id, c_user_no, c_user_name, c_user_nick, c_user_phone,
	 * c_user_portrait, score, level, medal counts}]}.
	 */
	private Object findTotalExpList(Request request) {
		List<User> users = server.users();
		users.sort(Comparator.comparingInt(this::exp).reversed());
		List<User> page = ActivityActions.page(users, request);
		if (page == null) {
			return ActivityActions.noMoreData();
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (User user : page) {
			Map<String, Object> row = BackendServer.map("n_user_id", user.id(), "c_user_no", user.userNo(),
					"c_user_name", user.name(), "c_user_nick", user.get("c_user_nick"), "c_user_phone", user.phone(),
					"c_user_portrait", user.get("c_user_portrait"));
			Map<String, Object> score = score(user);
			row.put("score", score.remove("exp"));
			row.putAll(score);
			rows.add(row);
		}
		return Reply.ok(BackendServer.map("datalist", rows), "获取排行榜成功");
	}
}

package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Help requests of an activity's participants and the volunteers answering them:
 * rescueAction.findRescueList, updateRescueStatus (a volunteer takes a request, c_status 1) and
 * updateRescue (he reports its result; the request is done, c_status 2).
 */
public final class RescueActions {

	/** One help request, made by {@link #addRescue}. */
	static final class Rescue {
		final long id;
		final Activity activity;
		final User user;
		final double latitude;
		final double longitude;
		final long createTime = System.currentTimeMillis();
		int status;
		String helperId = "";
		String result = "";

		Rescue(long id, Activity activity, User user, double latitude, double longitude) {
			this.id = id;
			this.activity = activity;
			this.user = user;
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	private final BackendServer server;
	private final Map<Long, Rescue> rescues = new LinkedHashMap<Long, Rescue>();
	private long nextId = 1;

	RescueActions(BackendServer server) {
		this.server = server;
	}

	RescueActions install() {
		server.on("rescueAction.findRescueList", this::findRescueList);
		server.on("rescueAction.updateRescueStatus", this::updateRescueStatus);
		server.on("rescueAction.updateRescue", this::updateRescue);
		return this;
	}

	/** The user asks for help at the place during the activity; returns the request's id. */
	public synchronized long addRescue(Activity activity, User user, double latitude, double longitude) {
		Rescue rescue = new Rescue(nextId++, activity, user, latitude, longitude);
		rescues.put(rescue.id, rescue);
		return rescue.id;
	}

	/** The request's status (0 waiting, 1 taken, 2 done), its helper's id and its result, as text. */
	public synchronized String state(long rescueId) {
		Rescue rescue = rescues.get(rescueId);
		return rescue.status + " " + rescue.helperId + " " + rescue.result;
	}

	/**
	 * Params: n_activity_id, c_status (empty for all), pageNum, numPerPage. Data: {datalist:
	 * [{n_rescue_id, n_activity_id, n_user_id, c_user_name, c_user_phone, c_number,
	 * c_addr_latitude, c_addr_longitude, c_create_time, n_help_user_id, c_status}]}.
	 */
	private synchronized Object findRescueList(Request request) {
		String status = request.text("c_status");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Rescue rescue : rescues.values()) {
			if (String.valueOf(rescue.activity.id()).equals(request.text("n_activity_id"))
					&& (status.isEmpty() || status.equals(String.valueOf(rescue.status)))) {
				rows.add(BackendServer.map("n_rescue_id", String.valueOf(rescue.id), "n_activity_id",
						String.valueOf(rescue.activity.id()), "n_user_id", String.valueOf(rescue.user.id()),
						"c_user_name", rescue.user.name(), "c_user_phone", rescue.user.get("c_user_phone"),
						"c_number", rescue.activity.signupNumber(rescue.user.id()), "c_addr_latitude", rescue.latitude,
						"c_addr_longitude", rescue.longitude, "c_create_time", String.valueOf(rescue.createTime),
						"n_help_user_id", rescue.helperId, "c_status", String.valueOf(rescue.status)));
			}
		}
		List<Map<String, Object>> page = ActivityActions.page(rows, request);
		return page == null ? ActivityActions.noMoreData() : Reply.ok(BackendServer.map("datalist", page), "获取求助列表成功");
	}

	/** Params: n_rescue_id, c_status "1", n_help_user_id. Fails when another volunteer has taken it. */
	private synchronized Object updateRescueStatus(Request request) throws ActionException {
		Rescue rescue = rescue(request);
		String helper = request.text("n_help_user_id");
		if (server.userById(helper) == null) {
			throw ActionException.fail("请先登录");
		}
		if (!rescue.helperId.isEmpty() && !rescue.helperId.equals(helper)) {
			throw ActionException.fail("已有志愿者响应");
		}
		rescue.helperId = helper;
		rescue.status = 1;
		return Reply.ok(null, "已响应");
	}

	/** Params: n_rescue_id, c_result, n_help_user_id (the volunteer who took it). */
	private synchronized Object updateRescue(Request request) throws ActionException {
		Rescue rescue = rescue(request);
		if (!rescue.helperId.equals(request.text("n_help_user_id"))) {
			throw ActionException.fail("您未响应该求助");
		}
		rescue.result = request.required("c_result", "请输入救援结果");
		rescue.status = 2;
		return Reply.ok(null, "提交成功");
	}

	private Rescue rescue(Request request) throws ActionException {
		Rescue rescue;
		try {
			rescue = rescues.get(Long.parseLong(request.text("n_rescue_id").trim()));
		} catch (NumberFormatException e) {
			rescue = null;
		}
		if (rescue == null) {
			throw ActionException.fail("求助不存在");
		}
		return rescue;
	}
}

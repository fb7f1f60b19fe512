package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An activity's checkpoints and the check-ins at them: activityAction.findActivityParticipate /
 * findUserActviPar, signupAction.updateUserSignup (a participant's number checked in at a
 * checkpoint, by his own scan or a volunteer's keypad), userSignupCount, getUserInfoByNo, and
 * getGroupSignuList (the people the user signed up: himself and his companions).
 */
public final class OnSiteActions {

	/** A point of an activity's route where participants check in. */
	static final class Checkpoint {
		final long id;
		final Activity activity;
		final String name;
		final double latitude;
		final double longitude;
		/** signup number -> check-in time */
		final Map<String, Long> checkIns = new LinkedHashMap<String, Long>();

		Checkpoint(long id, Activity activity, String name, double latitude, double longitude) {
			this.id = id;
			this.activity = activity;
			this.name = name;
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	private final BackendServer server;
	private final Map<Long, Checkpoint> checkpoints = new LinkedHashMap<Long, Checkpoint>();
	private long nextId = 1;
	/** "activityId/userId" of the volunteers who check participants in */
	private final java.util.Set<String> volunteers = new java.util.HashSet<String>();

	OnSiteActions(BackendServer server) {
		this.server = server;
	}

	OnSiteActions install() {
		server.on("activityAction.findActivityParticipate", this::findActivityParticipate);
		server.on("activityAction.findUserActviPar", this::findUserActviPar);
		server.on("signupAction.updateUserSignup", this::updateUserSignup);
		server.on("signupAction.userSignupCount", this::userSignupCount);
		server.on("signupAction.getUserInfoByNo", this::getUserInfoByNo);
		server.on("signupAction.getGroupSignuList", this::getGroupSignuList);
		return this;
	}

	/** Adds a checkpoint to the activity; returns its id (n_participate_id). */
	public synchronized long addCheckpoint(Activity activity, String name, double latitude, double longitude) {
		Checkpoint checkpoint = new Checkpoint(nextId++, activity, name, latitude, longitude);
		checkpoints.put(checkpoint.id, checkpoint);
		return checkpoint.id;
	}

	/** Makes the user a volunteer of the activity: his on-site page checks others in. */
	public synchronized void addVolunteer(Activity activity, User user) {
		volunteers.add(activity.id() + "/" + user.id());
	}

	/** 1 for a volunteer of the activity, else 0 (is_activity_volunteers of signupAction.findMyActivity). */
	synchronized int volunteer(Activity activity, User user) {
		return volunteers.contains(activity.id() + "/" + user.id()) ? 1 : 0;
	}

	/** Whether the signup number has checked in at the checkpoint. */
	public synchronized boolean checkedIn(long checkpointId, String number) {
		Checkpoint checkpoint = checkpoints.get(checkpointId);
		return checkpoint != null && checkpoint.checkIns.containsKey(number);
	}

	/** Params: n_activity_id. Data: {datalist: the checkpoints, in order}. */
	private synchronized Object findActivityParticipate(Request request) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Checkpoint checkpoint : checkpoints.values()) {
			if (String.valueOf(checkpoint.activity.id()).equals(request.text("n_activity_id"))) {
				rows.add(row(checkpoint, rows.size() + 1));
			}
		}
		return BackendServer.map("datalist", rows);
	}

	/** Params: n_activity_id, n_user_id. Data: {datalist: the checkpoints the user checked in at}. */
	private synchronized Object findUserActviPar(Request request) {
		User user = server.userById(request.text("n_user_id"));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		int order = 0;
		for (Checkpoint checkpoint : checkpoints.values()) {
			if (String.valueOf(checkpoint.activity.id()).equals(request.text("n_activity_id"))) {
				order++;
				String number = user == null ? null : checkpoint.activity.signupNumber(user.id());
				if (number != null && checkpoint.checkIns.containsKey(number)) {
					rows.add(row(checkpoint, order));
				}
			}
		}
		return BackendServer.map("datalist", rows);
	}

	private static Map<String, Object> row(Checkpoint checkpoint, int order) {
		return BackendServer.map("n_participate_id", String.valueOf(checkpoint.id), "n_activity_id",
				String.valueOf(checkpoint.activity.id()), "c_addr_latitude", checkpoint.latitude, "c_addr_longitude",
				checkpoint.longitude, "c_addr_name", checkpoint.name, "c_order", order);
	}

	/**
	 * Params: n_activity_id, c_number (a signup number of the activity), n_participate_id (one
	 * of its checkpoints), operation. Checks the number in once at the checkpoint.
	 */
	private synchronized Object updateUserSignup(Request request) throws ActionException {
		Checkpoint checkpoint = checkpoint(request);
		String number = request.text("c_number");
		if (userByNumber(checkpoint.activity, number) == null) {
			throw ActionException.fail("签到码无效");
		}
		if (checkpoint.checkIns.containsKey(number)) {
			throw ActionException.fail("已在此签到点签到");
		}
		checkpoint.checkIns.put(number, System.currentTimeMillis());
		return Reply.ok(null, "签到成功");
	}

	/** Params: n_participate_id. Data: {activity_count: people signed up, participate_count: checked in here}. */
	private synchronized Object userSignupCount(Request request) throws ActionException {
		Checkpoint checkpoint = checkpoints.get(parse(request.text("n_participate_id")));
		if (checkpoint == null) {
			throw ActionException.fail("签到点不存在");
		}
		return BackendServer.map("activity_count", String.valueOf(checkpoint.activity.participantCount()),
				"participate_count", String.valueOf(checkpoint.checkIns.size()));
	}

	/**
	 * Params: c_number, n_activity_id, n_participate_id. Data: the person with that number
	 * {n_user_id, c_user_no, c_user_name, c_user_idcard, c_user_phone, c_user_sex, c_size,
	 * c_user_portrait, last_sign_time (at this checkpoint, "" when not yet), c_is_reg_user "0",
	 * c_is_participate_status "0"}. Fails for a number nobody of the activity holds.
	 */
	private synchronized Object getUserInfoByNo(Request request) throws ActionException {
		Checkpoint checkpoint = checkpoint(request);
		String number = request.text("c_number");
		User user = userByNumber(checkpoint.activity, number);
		if (user == null) {
			throw ActionException.fail("签到码无效");
		}
		Long time = checkpoint.checkIns.get(number);
		Map<String, Object> data = BackendServer.map("n_user_id", String.valueOf(user.id()), "c_user_no", user.userNo(),
				"c_user_name", user.name(), "last_sign_time", time == null ? "" : String.valueOf(time),
				"c_is_reg_user", "0", "c_is_participate_status", "0");
		for (String key : new String[] { "c_user_idcard", "c_user_phone", "c_user_sex", "c_size", "c_user_portrait" }) {
			data.put(key, user.get(key));
		}
		return Reply.ok(data, "查询成功");
	}

	/**
	 * Params: n_activity_id, n_user_id. Data: {datalist: [{c_user_no, c_user_nick, c_number,
	 * c_user_portrait}]}: the user, then the companions he signed up.
	 */
	private Object getGroupSignuList(Request request) throws ActionException {
		Activity activity = server.activity(request.text("n_activity_id"));
		User user = server.userById(request.text("n_user_id"));
		if (activity == null || user == null) {
			throw ActionException.fail("活动或用户不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		if (activity.signupNumber(user.id()) != null) {
			rows.add(BackendServer.map("c_user_no", user.userNo(), "c_user_nick", user.name(), "c_number",
					activity.signupNumber(user.id()), "c_user_portrait", user.get("c_user_portrait")));
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("action", "signupAction.findContactList");
		params.put("n_user_id", String.valueOf(user.id()));
		params.put("n_activity_id", String.valueOf(activity.id()));
		params.put("c_type", "1");
		Object contacts = ((Map<?, ?>) server.dispatch(new Request(params, java.util.Collections.emptyMap())).data()).get("datalist");
		for (Object item : (List<?>) contacts) {
			Map<?, ?> contact = (Map<?, ?>) item;
			rows.add(BackendServer.map("c_user_no", "", "c_user_nick", contact.get("c_user_name"), "c_number",
					activity.companionNumber(parse(String.valueOf(contact.get("n_contact_id")))),
					"c_user_portrait", ""));
		}
		return Reply.ok(BackendServer.map("datalist", rows), "获取队伍成功");
	}

	private Checkpoint checkpoint(Request request) throws ActionException {
		Checkpoint checkpoint = checkpoints.get(parse(request.text("n_participate_id")));
		if (checkpoint == null || !String.valueOf(checkpoint.activity.id()).equals(request.text("n_activity_id"))) {
			throw ActionException.fail("签到点不存在");
		}
		return checkpoint;
	}

	private static long parse(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private User userByNumber(Activity activity, String number) {
		for (Long id : activity.participantIds()) {
			if (number.equals(activity.signupNumber(id))) {
				return server.userById(id);
			}
		}
		return null;
	}
}

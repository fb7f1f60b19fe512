package stubs.backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Live rooms of activities: userAction.anonymousLogin (a guest browsing the rooms gets a user of
 * his own, keyed by his device) and activityAction.openActivityLive (a user's live switch for a
 * room, c_status 1 on, 0 off, read back as c_receive_status by findActivityLiveList) and
 * activityAction.sendMessage (a room's messages, pushed to its members through the chat server).
 */
public final class LiveActions {

	private final BackendServer server;
	/** "activityId/userNo" -> "1" or "0" */
	private final Map<String, String> switches = new HashMap<String, String>();
	private final java.util.List<Map<String, Object>> messages = new java.util.ArrayList<Map<String, Object>>();

	LiveActions(BackendServer server) {
		this.server = server;
	}

	LiveActions install() {
		server.on("userAction.anonymousLogin", this::anonymousLogin);
		server.on("activityAction.openActivityLive", this::openActivityLive);
		server.on("activityAction.sendMessage", this::sendMessage);
		return this;
	}

	/** Params: username (the device key). Data: {n_user_id, c_user_no} of the guest's user, made on his first call. */
	private Object anonymousLogin(Request request) throws ActionException {
		String key = request.required("username", "缺少设备标识");
		User user;
		synchronized (server) {
			user = server.user(key);
			if (user == null) {
				user = server.addUser(key, UUID.randomUUID().toString());
			}
		}
		return Reply.ok(BackendServer.map("n_user_id", String.valueOf(user.id()), "c_user_no", user.userNo()), "登录成功");
	}

	/** Params: c_user_no, n_activity_id, c_status ("1" on, "0" off). */
	private Object openActivityLive(Request request) throws ActionException {
		Activity activity = server.activity(request.text("n_activity_id"));
		if (activity == null) {
			throw ActionException.fail("活动不存在");
		}
		String status = "1".equals(request.text("c_status")) ? "1" : "0";
		synchronized (this) {
			switches.put(activity.id() + "/" + request.text("c_user_no"), status);
		}
		return Reply.ok(null, "1".equals(status) ? "已开启直播" : "已关闭直播");
	}

	/**
	 * Params: c_user_no (the sender), n_activity_id, c_message_type ("0" text, "1" photo),
	 * c_content, c_image_url. Keeps the message and pushes it (subject 305, the message's fields
	 * as JSON) through the chat server to the room's members: the people signed up and those
	 * whose live switch is on, the sender aside.
	 */
	private Object sendMessage(Request request) throws ActionException {
		Activity activity = server.activity(request.text("n_activity_id"));
		User sender = server.user(request.text("c_user_no"));
		if (activity == null || sender == null) {
			throw ActionException.fail("活动或用户不存在");
		}
		Map<String, Object> message = BackendServer.map("n_activity_id", String.valueOf(activity.id()),
				"c_user_no", sender.userNo(), "c_user_nick", sender.get("c_user_nick"), "c_user_portrait",
				sender.get("c_user_portrait"), "c_message_type", request.text("c_message_type"), "c_content",
				request.text("c_content"), "c_image_url", request.text("c_image_url"), "c_create_time",
				String.valueOf(System.currentTimeMillis()));
		java.util.Set<String> members = new java.util.LinkedHashSet<String>();
		for (Long id : activity.participantIds()) {
			members.add(server.userById(id).userNo());
		}
		synchronized (this) {
			messages.add(message);
			for (Map.Entry<String, String> entry : switches.entrySet()) {
				if (entry.getKey().startsWith(activity.id() + "/") && "1".equals(entry.getValue())) {
					members.add(entry.getKey().substring(entry.getKey().indexOf('/') + 1));
				}
			}
		}
		members.remove(sender.userNo());
		for (String member : members) {
			server.push("admin", member, "305", Json.write(message), new HashMap<String, String>());
		}
		return Reply.ok(null, "发送成功");
	}

	/** The messages sent to the activity's room, in order. */
	public synchronized java.util.List<Map<String, Object>> messages(Activity activity) {
		java.util.List<Map<String, Object>> result = new java.util.ArrayList<Map<String, Object>>();
		for (Map<String, Object> message : messages) {
			if (String.valueOf(activity.id()).equals(message.get("n_activity_id"))) {
				result.add(message);
			}
		}
		return result;
	}

	/** The user's live switch for the room: "1" on, else "0". */
	public synchronized String receiveStatus(Activity activity, User user) {
		return "1".equals(switches.get(activity.id() + "/" + user.userNo())) ? "1" : "0";
	}
}

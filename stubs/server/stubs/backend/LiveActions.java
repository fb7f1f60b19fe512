package stubs.backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Live rooms of activities: userAction.anonymousLogin (a guest browsing the rooms gets a user of
 * his own, keyed by his device) and activityAction.openActivityLive (a user's live switch for a
 * room, c_status 1 on, 0 off, read back as c_receive_status by findActivityLiveList).
 */
public final class LiveActions {

	private final BackendServer server;
	/** "activityId/userNo" -> "1" or "0" */
	private final Map<String, String> switches = new HashMap<String, String>();

	LiveActions(BackendServer server) {
		this.server = server;
	}

	LiveActions install() {
		server.on("userAction.anonymousLogin", this::anonymousLogin);
		server.on("activityAction.openActivityLive", this::openActivityLive);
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

	/** The user's live switch for the room: "1" on, else "0". */
	public synchronized String receiveStatus(Activity activity, User user) {
		return "1".equals(switches.get(activity.id() + "/" + user.userNo())) ? "1" : "0";
	}
}

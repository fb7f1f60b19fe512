package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** rosterAction.updateDisturbStatus: a user's "no disturb" switch for one friend's chat. */
public final class ChatActions {

	private final BackendServer server;
	/** "userNo>friendNo" -> "1" no disturb, "0" notify; guarded by server */
	private final Map<String, String> disturb = new LinkedHashMap<String, String>();

	ChatActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("rosterAction.updateDisturbStatus", this::updateDisturbStatus);
	}

	/** The user's no-disturb status for the friend: "1" on, "0" (also when never set) off. */
	public String disturbStatus(User user, User friend) {
		synchronized (server) {
			String status = disturb.get(user.userNo() + ">" + friend.userNo());
			return status == null ? "0" : status;
		}
	}

	/** Params: c_user_no, c_friend_user_no (a friend of the user), c_status "1" or "0". */
	private Object updateDisturbStatus(Request request) throws ActionException {
		User user = server.user(request.required("c_user_no", "请先登录"));
		User friend = server.user(request.required("c_friend_user_no", "好友不存在"));
		String status = request.text("c_status");
		if (user == null || friend == null || !server.areFriends(user, friend)) {
			throw ActionException.fail("对方不是你的好友");
		}
		if (!"1".equals(status) && !"0".equals(status)) {
			throw ActionException.fail("状态错误");
		}
		synchronized (server) {
			disturb.put(user.userNo() + ">" + friend.userNo(), status);
		}
		return Reply.ok(null, "设置成功");
	}
}

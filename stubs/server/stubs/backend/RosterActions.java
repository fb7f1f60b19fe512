package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** rosterAction.myRosters: the caller's friend list. */
final class RosterActions {

	private final BackendServer server;

	RosterActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("rosterAction.myRosters", this::myRosters);
	}

	/**
	 * Params: n_user_id. Data: {customer_small_frog_name, customer_small_frog_photo (the built-in
	 * service contact the app shows as its "-110" first row), datalist: [{n_user_id,
	 * n_userinfo_id, c_user_no, c_user_accounts, rosterID, name, nickName, nick, ofUserImage,
	 * status, cover_phot, c_account_weight_value, off_msg_config_status, c_black_flag,
	 * c_black_reverse_flag}]} with the user's friends in the order befriended (empty for a new
	 * user). nickName is the friend's nick, else name, else account; nick is the caller's note
	 * name (friendCircleAction.updRemarkInfo); off_msg_config_status the caller's no-disturb switch
	 * for the friend (rosterAction.updateDisturbStatus); status (signature) and cover_phot are "" as none are held; nobody is blocked.
	 */
	private Object myRosters(Request request) throws ActionException {
		String userId = request.required("n_user_id", "请先登录");
		User user = server.userById(userId);
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (User friend : server.friends(user)) {
			rows.add(BackendServer.map(
					"n_user_id", friend.id(),
					"n_userinfo_id", friend.get("n_userinfo_id"),
					"c_user_no", friend.userNo(),
					"c_user_accounts", friend.account(),
					"rosterID", user.id() + "-" + friend.id(),
					"name", friend.name(),
					"nickName", displayName(friend),
					"nick", server.friendData.settings(user, friend).get("c_nickname"),
					"ofUserImage", text(friend.get("c_user_portrait")),
					"status", "",
					"cover_phot", "",
					"c_account_weight_value", "",
					"off_msg_config_status", server.chatSettings.disturbStatus(user, friend),
					"c_black_flag", "0",
					"c_black_reverse_flag", "0"));
		}
		return Reply.ok(BackendServer.map(
				"customer_small_frog_name", server.serviceContactName(),
				"customer_small_frog_photo", server.serviceContactPhoto(),
				"datalist", rows), "获取好友列表成功");
	}

	private static String displayName(User user) {
		String nick = text(user.get("c_user_nick"));
		if (!nick.isEmpty()) {
			return nick;
		}
		return user.name().isEmpty() ? user.account() : user.name();
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}
}

package stubs.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finding people and what a user keeps about a friend: userAction.findFriends (by name),
 * findFriendsByPhones (phone book), userInfoByUserNo (a profile), and friendCircleAction's
 * remark (updRemarkInfo) and the two circle permissions (setFriendCircleInfo,
 * getFriendCircleInfo). A roster id is "ownerId-friendId", as rosterAction.myRosters gives it.
 */
public final class FriendActions {

	private final BackendServer server;
	/** Per roster id: c_nickname (the remark), is_dont_let_him, is_let_him. */
	private final Map<String, Map<String, Object>> rosterSettings = new HashMap<String, Map<String, Object>>();

	FriendActions(BackendServer server) {
		this.server = server;
	}

	FriendActions install() {
		server.on("userAction.findFriends", this::findFriends);
		server.on("userAction.findFriendsByPhones", this::findFriendsByPhones);
		server.on("userAction.userInfoByUserNo", this::userInfoByUserNo);
		server.on("friendCircleAction.updRemarkInfo", this::updRemarkInfo);
		server.on("friendCircleAction.setFriendCircleInfo", this::setFriendCircleInfo);
		server.on("friendCircleAction.getFriendCircleInfo", this::getFriendCircleInfo);
		return this;
	}

	/** A friend's settings kept by the owner (remark, circle permissions): c_nickname, is_dont_let_him, is_let_him. */
	public synchronized Map<String, Object> settings(User owner, User friend) {
		return settings(owner.id() + "-" + friend.id());
	}

	private Map<String, Object> settings(String rosterId) {
		Map<String, Object> settings = rosterSettings.get(rosterId);
		if (settings == null) {
			settings = BackendServer.map("c_nickname", "", "is_dont_let_him", "0", "is_let_him", "0");
			rosterSettings.put(rosterId, settings);
		}
		return settings;
	}

	/**
	 * Params: username (the keyword), c_user_account (the searcher), pageNum, numPerPage. Users
	 * whose account, phone or user number is the keyword, or whose nick or name holds it. Data:
	 * {datalist: [{n_user_id, c_user_no, c_user_phone, n_userinfo_id, name, nickName, ofUserImage,
	 * sex, username}]}.
	 */
	private Object findFriends(Request request) throws ActionException {
		String key = request.required("username", "请输入搜索内容").trim();
		List<User> matching = new ArrayList<User>();
		for (User user : server.users()) {
			String nick = String.valueOf(user.get("c_user_nick"));
			if (key.equals(user.account()) || key.equals(user.phone()) || key.equals(user.userNo())
					|| nick.contains(key) || (!user.name().isEmpty() && user.name().contains(key))) {
				matching.add(user);
			}
		}
		List<User> page = ActivityActions.page(matching, request);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (User user : page == null ? new ArrayList<User>() : page) {
			rows.add(row(user));
		}
		return Reply.ok(BackendServer.map("datalist", rows), "查找成功");
	}

	/**
	 * Params: c_user_no (the asker), phones (comma separated). Data: {datalist: [row of each
	 * registered user with one of the phones, plus is_my_roster (1 a friend of the asker / 0)]}.
	 */
	private Object findFriendsByPhones(Request request) throws ActionException {
		User asker = server.user(request.required("c_user_no", "请先登录"));
		if (asker == null) {
			throw ActionException.fail("用户不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (String phone : request.text("phones").split(",")) {
			User user = phone.trim().isEmpty() ? null : server.user(phone.trim());
			if (user != null && phone.trim().equals(user.phone())) {
				Map<String, Object> row = row(user);
				row.put("is_my_roster", server.areFriends(asker, user) ? "1" : "0");
				rows.add(row);
			}
		}
		return Reply.ok(BackendServer.map("datalist", rows), "匹配成功");
	}

	private static Map<String, Object> row(User user) {
		return BackendServer.map("n_user_id", user.id(), "c_user_no", user.userNo(), "c_user_phone", user.phone(),
				"n_userinfo_id", user.get("n_userinfo_id"), "name", user.name(), "nickName", user.get("c_user_nick"),
				"ofUserImage", user.get("c_user_portrait"), "sex", user.get("c_user_sex"), "username", user.account());
	}

	/** Params: c_user_no. Data: the user's profile, with level and c_photo_list ("" when none). */
	private Object userInfoByUserNo(Request request) throws ActionException {
		User user = server.user(request.required("c_user_no", "用户号不能为空"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		Map<String, Object> profile = new HashMap<String, Object>(user.profile());
		profile.put("level", "1");
		profile.put("c_photo_list", "");
		return Reply.ok(profile, "获取用户信息成功");
	}

	/** Params: n_roster_id, c_remark (the remark; "" clears it). */
	private synchronized Object updRemarkInfo(Request request) throws ActionException {
		settings(friendship(request)).put("c_nickname", request.text("c_remark"));
		return Reply.ok("", "修改备注成功");
	}

	/**
	 * Params: n_user_id, n_roster_id, n_roser_user_id (the friend's user id), c_config_type: 0
	 * toggles "don't let him see my circle" (is_dont_let_him), 1 "don't see his circle" (is_let_him).
	 */
	private synchronized Object setFriendCircleInfo(Request request) throws ActionException {
		Map<String, Object> settings = settings(friendship(request));
		String key = "0".equals(request.text("c_config_type")) ? "is_dont_let_him" : "is_let_him";
		settings.put(key, "1".equals(settings.get(key)) ? "0" : "1");
		return Reply.ok("", "设置成功");
	}

	/** Params: n_user_id, n_roster_id. Data: c_nickname, is_dont_let_him, is_let_him. */
	private synchronized Object getFriendCircleInfo(Request request) throws ActionException {
		return Reply.ok(new HashMap<String, Object>(settings(friendship(request))), "获取成功");
	}

	/** The roster id of n_roster_id, when its two users are friends. */
	private String friendship(Request request) throws ActionException {
		String rosterId = request.required("n_roster_id", "好友不能为空");
		String[] ids = rosterId.split("-");
		User owner = ids.length == 2 ? server.userById(ids[0]) : null;
		User friend = ids.length == 2 ? server.userById(ids[1]) : null;
		if (owner == null || friend == null || !server.areFriends(owner, friend)) {
			throw ActionException.fail("好友不存在");
		}
		return rosterId;
	}
}

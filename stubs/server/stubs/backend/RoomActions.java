package stubs.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * roomAction.*: the users' chat groups. A group is a room of the chat server
 * (name@groupservice.domain): the chat server tells {@link #roomConfigured} of each room its
 * owner creates and configures (name, description, portrait, labels); tests seed rooms with
 * {@link #addRoom}. Each room has a room number (roomID) of its own, its owner and its members
 * in order of joining, the owner first.
 */
public final class RoomActions {

	/** The labels a group may carry (roomAction.getGroupLables). */
	static final List<String> LABELS = Arrays.asList("户外", "徒步", "骑行", "登山", "摄影", "露营");

	/** One group. */
	public static final class Room {
		public final String name;
		public final long roomId;
		public final User owner;
		public String naturalName;
		public String description = "";
		public String portrait = "";
		public String notice = "";
		/** The association whose chat this room is, or "" for a user's own group. */
		public String associationId = "";
		public final List<String> labels = new ArrayList<String>();
		public final List<User> members = new ArrayList<User>();
		/** newest first */
		public final List<Map<String, Object>> announcements = new ArrayList<Map<String, Object>>();
		public final long createdAt = System.currentTimeMillis();

		Room(String name, long roomId, User owner, String naturalName) {
			this.name = name;
			this.roomId = roomId;
			this.owner = owner;
			this.naturalName = naturalName;
			members.add(owner);
		}
	}

	private final BackendServer server;
	/** by room name; guarded by server */
	private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
	private long nextRoomId = 100001;
	/** Where a room's own notices go (the chat server): room name, subject, body. */
	private volatile RoomNotice roomNotice = (room, subject, body) -> { };

	/** A message of the room itself to everyone in it: 19 a new name, 21 a new portrait. */
	public interface RoomNotice {
		void send(String room, String subject, String body);
	}

	RoomActions(BackendServer server) {
		this.server = server;
	}

	RoomActions install() {
		server.on("roomAction.myRooms", this::myRooms);
		server.on("roomAction.getGroupLables", request -> Reply.ok(BackendServer.map("datalist", labelRows(LABELS)), "获取群标签成功"));
		server.on("roomAction.getGroupId", request -> Reply.ok(roomRow(existing(request.required("uuid", "群不存在")), null), "获取群信息成功"));
		server.on("roomAction.roomInfo", this::roomInfo);
		server.on("roomAction.recommendRooms", request -> Reply.ok(BackendServer.map("datalist", rows(null, "")), "获取推荐群成功"));
		server.on("roomAction.findRooms", this::findRooms);
		server.on("roomAction.getGroupAnnouncement", this::getGroupAnnouncement);
		server.on("roomAction.updateRoom", this::updateRoom);
		server.on("mucRoom", this::mucRoom);
		server.on("roomAction.updateGroupLable", this::updateGroupLable);
		server.on("roomAction.addGroupAnnouncement", this::addGroupAnnouncement);
		return this;
	}

	public void onRoomNotice(RoomNotice notice) {
		roomNotice = notice;
	}

	/** Seeds a group owned by the user, as if he had created it in the app. */
	public Room addRoom(String name, User owner, String naturalName) {
		synchronized (server) {
			Room room = new Room(name, nextRoomId++, owner, naturalName);
			rooms.put(name, room);
			return room;
		}
	}

	public Room room(String name) {
		synchronized (server) {
			return rooms.get(name);
		}
	}

	/**
	 * The chat server's report of a room configured by its owner (a user number): the form's
	 * muc#roomconfig_roomname, _roomdesc, _portrait and _labels (comma-separated).
	 */
	public void roomConfigured(String name, String ownerUserNo, Map<String, String> form) {
		User owner = server.user(ownerUserNo);
		if (owner == null) {
			return;
		}
		synchronized (server) {
			Room room = rooms.get(name);
			if (room == null) {
				room = addRoom(name, owner, name);
			}
			room.naturalName = text(form.get("muc#roomconfig_roomname"), room.naturalName);
			room.description = text(form.get("muc#roomconfig_roomdesc"), room.description);
			room.portrait = text(form.get("muc#roomconfig_portrait"), room.portrait);
			String labels = text(form.get("muc#roomconfig_labels"), "");
			if (!labels.isEmpty()) {
				room.labels.clear();
				room.labels.addAll(Arrays.asList(labels.split(",")));
			}
		}
	}

	/** The chat server's report of a user entering a room: a room the backend keeps takes him as a member. */
	public void memberJoined(String name, String userNo) {
		User user = server.user(userNo);
		synchronized (server) {
			Room room = rooms.get(name);
			if (room != null && user != null && !room.members.contains(user)) {
				room.members.add(user);
			}
		}
	}

	/** Params: n_group_id, group_label_name (at most three of the labels, comma-separated). */
	private Object updateGroupLable(Request request) throws ActionException {
		Room room = existing(request.required("n_group_id", "群不存在"));
		List<String> labels = Arrays.asList(request.required("group_label_name", "请选择群标签").split(","));
		if (labels.size() > 3 || !LABELS.containsAll(labels)) {
			throw ActionException.fail("群标签错误");
		}
		synchronized (server) {
			room.labels.clear();
			room.labels.addAll(labels);
		}
		return Reply.ok(null, "修改成功");
	}

	/** The chat server's report of a room its owner destroyed: the group is gone. */
	public void roomDestroyed(String name) {
		synchronized (server) {
			rooms.remove(name);
		}
	}

	/**
	 * The chat server's room admin (no action; the path .../mucRoom). Params: mod "removeMember",
	 * roomJID (the room's name or number), userJID (user numbers, comma-separated), userNickname,
	 * isKick. The users leave the room's members; its owner stays.
	 */
	private Object mucRoom(Request request) throws ActionException {
		if (!"removeMember".equals(request.text("mod"))) {
			throw ActionException.fail("不支持的操作");
		}
		Room room = existing(request.required("roomJID", "群不存在"));
		synchronized (server) {
			for (String userNo : request.text("userJID").split(",")) {
				User user = server.user(userNo.trim());
				if (user != null && user != room.owner) {
					room.members.remove(user);
				}
			}
		}
		return Reply.ok(null, "操作成功");
	}

	private Room existing(String name) throws ActionException {
		Room room = room(name);
		synchronized (server) {
			for (Room numbered : rooms.values()) {
				room = room == null && String.valueOf(numbered.roomId).equals(name) ? numbered : room;
			}
		}
		if (room == null) {
			throw ActionException.fail("群不存在");
		}
		return room;
	}

	/** Params: n_user_id. Data: {datalist: the rooms the user is a member of, as {@link #roomRow}}. */
	private Object myRooms(Request request) throws ActionException {
		User user = server.userById(request.required("n_user_id", "请先登录"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		synchronized (server) {
			for (Room room : rooms.values()) {
				if (room.members.contains(user)) {
					rows.add(roomRow(room, user));
				}
			}
		}
		return Reply.ok(BackendServer.map("datalist", rows), "获取我的群成功");
	}

	/** The rooms whose name holds the text, biggest first, as the user sees them. */
	private List<Map<String, Object>> rows(User user, String text) {
		List<Room> found = new ArrayList<Room>();
		synchronized (server) {
			for (Room room : rooms.values()) {
				if (room.naturalName.contains(text)) {
					found.add(room);
				}
			}
			found.sort((a, b) -> b.members.size() - a.members.size());
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Room room : found) {
				rows.add(roomRow(room, user));
			}
			return rows;
		}
	}

	/** Params: n_user_id, naturalName (a part of the name), numPerPage, pageNum (from 1). */
	private Object findRooms(Request request) throws ActionException {
		List<Map<String, Object>> rows = rows(server.userById(request.text("n_user_id")),
				request.required("naturalName", "请输入群名称"));
		return page(request, rows, "查找群成功");
	}

	/**
	 * Params: name (the room's number or name), n_user_id (its owner), and what changes:
	 * naturalName, description, c_group_notice, c_group_portrait (blank ones stay). The room tells
	 * its occupants of a new name (subject 19) or portrait (21).
	 */
	private Object updateRoom(Request request) throws ActionException {
		User user = server.userById(request.required("n_user_id", "请先登录"));
		Room room = existing(request.required("name", "群不存在"));
		if (user == null || user != room.owner) {
			throw ActionException.fail("只有群主可以修改群资料");
		}
		String name = request.text("naturalName");
		String portrait = request.text("c_group_portrait");
		synchronized (server) {
			room.naturalName = text(name, room.naturalName);
			room.description = text(request.text("description"), room.description);
			room.notice = text(request.text("c_group_notice"), room.notice);
			room.portrait = text(portrait, room.portrait);
		}
		if (!name.isEmpty()) {
			roomNotice.send(room.name, "19", name);
		}
		if (!portrait.isEmpty()) {
			roomNotice.send(room.name, "21", portrait);
		}
		return Reply.ok(null, "修改成功");
	}

	/** Params: n_group_id, numPerPage, pageNum. Data: {datalist: the room's announcements, newest first}. */
	private Object getGroupAnnouncement(Request request) throws ActionException {
		Room room = existing(request.required("n_group_id", "群不存在"));
		synchronized (server) {
			return page(request, new ArrayList<Map<String, Object>>(room.announcements), "获取群公告成功");
		}
	}

	/**
	 * Params: n_user_id (the owner), n_group_id, c_title (at least 4 characters),
	 * c_announcement_content (at least 15).
	 */
	private Object addGroupAnnouncement(Request request) throws ActionException {
		User user = server.userById(request.required("n_user_id", "请先登录"));
		Room room = existing(request.required("n_group_id", "群不存在"));
		String title = request.text("c_title");
		String content = request.text("c_announcement_content");
		if (user == null || user != room.owner) {
			throw ActionException.fail("只有群主可以发布公告");
		}
		if (title.length() < 4 || content.length() < 15) {
			throw ActionException.fail("公告标题或内容太短");
		}
		synchronized (server) {
			room.announcements.add(0, BackendServer.map("n_announcement_id", room.announcements.size() + 1,
					"n_group_id", room.roomId, "c_title", title, "c_announcement_content", content,
					"c_create_time", String.valueOf(System.currentTimeMillis()), "n_user_id", user.id(),
					"c_user_no", user.userNo(), "c_user_name", user.name(), "c_user_nick", text(user.get("c_user_nick"), user.name()),
					"c_user_phone", user.phone(), "c_user_portrait", text(user.get("c_user_portrait"), "")));
		}
		return Reply.ok(null, "发布成功");
	}

	/** One page (numPerPage, pageNum from 1) of the rows; past the last one, no more data. */
	private static Object page(Request request, List<Map<String, Object>> rows, String info) {
		int size = Integer.parseInt(request.text("numPerPage").isEmpty() ? "10" : request.text("numPerPage"));
		int from = (Integer.parseInt(request.text("pageNum").isEmpty() ? "1" : request.text("pageNum")) - 1) * size;
		if (from >= rows.size() && from > 0) {
			return Reply.of(BackendServer.STATUS_NO_MORE_DATA, "没有更多数据了", null);
		}
		return Reply.ok(BackendServer.map("datalist", rows.subList(from, Math.min(rows.size(), from + size))), info);
	}

	/**
	 * Params: n_group_id (the room number, or its name), c_user_no. Data: the room as {@link #roomRow}, with
	 * my_is_in_group, group_leader_user_no, c_is_group_leader, group_label_str and
	 * group_member_datalist [{n_user_id, c_user_no, name, username, nickName, ofUserImage,
	 * affiliation (10 owner, 20 member)}].
	 */
	private Object roomInfo(Request request) throws ActionException {
		Room room = existing(request.required("n_group_id", "群不存在"));
		User user = server.user(request.text("c_user_no"));
		synchronized (server) {
			Map<String, Object> row = roomRow(room, user);
			row.put("my_is_in_group", user != null && room.members.contains(user) ? "1" : "0");
			row.put("group_leader_user_no", room.owner.userNo());
			row.put("c_is_group_leader", room.owner == user ? "1" : "0");
			row.put("group_label_str", String.join(",", room.labels));
			List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
			for (User member : room.members) {
				members.add(BackendServer.map("n_user_id", member.id(), "c_user_no", member.userNo(),
						"name", member.name(), "username", member.account(),
						"nickName", text(member.get("c_user_nick"), member.name()),
						"ofUserImage", text(member.get("c_user_portrait"), ""),
						"affiliation", member == room.owner ? "10" : "20"));
			}
			row.put("group_member_datalist", members);
			return Reply.ok(row, "获取群信息成功");
		}
	}

	/**
	 * A room as the lists read it: name, roomID, naturalName, description, c_group_portrait,
	 * c_group_notice, maxUsers, group_numbers (members), membersOnly, t_crt_tm, n_association_id,
	 * my_group_type ("0" when the user owns it, "1" a member) and datalist (its labels).
	 */
	static Map<String, Object> roomRow(Room room, User user) {
		return BackendServer.map("name", room.name, "roomID", String.valueOf(room.roomId),
				"naturalName", room.naturalName, "description", room.description,
				"c_group_portrait", room.portrait, "c_group_notice", room.notice, "maxUsers", "200",
				"group_numbers", String.valueOf(room.members.size()), "membersOnly", "0",
				"t_crt_tm", String.valueOf(room.createdAt), "n_association_id", room.associationId,
				"my_group_type", room.owner == user ? "0" : "1", "datalist", labelRows(room.labels));
	}

	private static List<Map<String, Object>> labelRows(List<String> labels) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (String label : labels) {
			rows.add(BackendServer.map("c_group_label_name", label));
		}
		return rows;
	}

	private static String text(Object value, String otherwise) {
		return value == null || value.toString().isEmpty() ? otherwise : value.toString();
	}
}

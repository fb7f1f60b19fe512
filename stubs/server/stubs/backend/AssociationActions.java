package stubs.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * associationAction.*: associations (clubs) of a city, their members, join requests and
 * invitations, announcements; and roomAction.reportGroup (complaints about a group or an
 * association). Each association has a chat room: n_group_id and c_group_pubname ("assoc" + id),
 * kept with the users' groups ({@link RoomActions}) and its members, where the app's chat service finds it.
 *
 * <p>n_user_id is read as a user id, or as a user number where the app sends that. Join requests
 * and invitations are held as "applies" (apply_for_id): type 0 a request to join, 1 an
 * invitation; state 0 open, 2 agreed. Agreeing makes the applicant (or the invitee) a member.
 *
 * <p>Notices go out through the chat server ({@link BackendServer#push}) as the app's subjects
 * say: 312 a request (to the managers), 313 an invitation (to the invitee), 314 a request agreed
 * (to the applicant), 315 an invitation agreed (to the managers, whose app then joins the room);
 * the body is {apply_for_id, n_association_id, n_association_name, n_user_id, c_user_no,
 * c_user_name, c_user_portrait (of the one who acted), c_type, c_status, c_reason}.
 */
public final class AssociationActions {

	/** One association; members in order of joining, the first (the creator) its manager. */
	public static final class Association {
		public final long id;
		public String name;
		public String intro;
		public String image = "";
		public final String cityId;
		public final long createdAt = System.currentTimeMillis();
		/** Its chat room's members: joining or leaving the association is joining or leaving the room. */
		public final List<User> members;
		public final List<User> managers = new ArrayList<User>();
		public final List<Map<String, Object>> announcements = new ArrayList<Map<String, Object>>();

		Association(long id, String name, String intro, String cityId, List<User> members) {
			this.id = id;
			this.name = name;
			this.intro = intro;
			this.cityId = cityId;
			this.members = members;
		}

		public String room() {
			return "assoc" + id;
		}
	}

	/** A request to join (type 0) or an invitation (type 1). */
	public static final class Apply {
		public final long id;
		public final Association association;
		public final User user;
		public final int type;
		public final String reason;
		public int state;

		Apply(long id, Association association, User user, int type, String reason) {
			this.id = id;
			this.association = association;
			this.user = user;
			this.type = type;
			this.reason = reason;
		}
	}

	private final BackendServer server;
	private final LinkedHashMap<Long, Association> associations = new LinkedHashMap<Long, Association>();
	private final LinkedHashMap<Long, Apply> applies = new LinkedHashMap<Long, Apply>();
	private final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
	private long nextId = 1;
	private long nextApplyId = 1;

	AssociationActions(BackendServer server) {
		this.server = server;
	}

	AssociationActions install() {
		server.on("associationAction.findAssociationList", this::findAssociationList);
		server.on("associationAction.getAssociationInfo", this::getAssociationInfo);
		server.on("associationAction.applyforAddAss", this::applyforAddAss);
		server.on("associationAction.agreedForAddAss", this::agreedForAddAss);
		server.on("associationAction.invitationForAddAss", this::invitationForAddAss);
		server.on("associationAction.findAssPeoList", this::findAssPeoList);
		server.on("associationAction.getAssociationAnnouncement", this::getAssociationAnnouncement);
		server.on("associationAction.addAssociationAnnouncement", this::addAssociationAnnouncement);
		server.on("associationAction.updAssociationInfo", this::updAssociationInfo);
		server.on("roomAction.reportGroup", this::reportGroup);
		return this;
	}

	// ---- Java API for tests and the start command ----

	/** Adds an association of the city (an n_city_id), created and managed by the manager. */
	public synchronized Association add(String name, String intro, String cityId, User manager) {
		long id = nextId++;
		// the room starts with its owner, the manager, as its first member
		RoomActions.Room room = server.rooms.addRoom("assoc" + id, manager, name);
		room.associationId = String.valueOf(id);
		Association association = new Association(id, name, intro, cityId, room.members);
		association.managers.add(manager);
		associations.put(association.id, association);
		return association;
	}

	public synchronized Association association(long id) {
		return associations.get(id);
	}

	/** The applies (requests and invitations) held, oldest first. */
	public synchronized List<Apply> applies() {
		return new ArrayList<Apply>(applies.values());
	}

	/** The complaints received: {n_user_id, c_type, n_group_id}. */
	public synchronized List<Map<String, Object>> reports() {
		return new ArrayList<Map<String, Object>>(reports);
	}

	// ---- actions ----

	/**
	 * Params: pageNum, numPerPage, search_key, n_city_id, city, n_user_id. With n_user_id: the
	 * associations the user is a member of; else those of the city (n_city_id, when given). A
	 * search_key keeps those whose name or intro holds it. Data: {c_my_add_ass_count (how many the
	 * n_user_id user belongs to), datalist: [association rows]}; a page past the end answers 60039.
	 */
	private synchronized Object findAssociationList(Request request) throws ActionException {
		User user = user(request.text("n_user_id"));
		if (!request.text("n_user_id").isEmpty() && user == null) {
			throw ActionException.fail("用户不存在");
		}
		String cityId = request.text("n_city_id");
		String key = request.text("search_key");
		List<Association> matching = new ArrayList<Association>();
		int mine = 0;
		for (Association association : associations.values()) {
			boolean member = user != null && association.members.contains(user);
			mine += member ? 1 : 0;
			if ((user != null ? member : cityId.isEmpty() || cityId.equals(association.cityId))
					&& (key.isEmpty() || association.name.contains(key) || association.intro.contains(key))) {
				matching.add(association);
			}
		}
		List<Association> page = ActivityActions.page(matching, request);
		if (page == null) {
			return ActivityActions.noMoreData();
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Association association : page) {
			rows.add(row(association));
		}
		return Reply.ok(BackendServer.map("c_my_add_ass_count", mine, "datalist", rows), "获取协会列表成功");
	}

	/**
	 * Params: n_association_id, n_user_id (the viewer, may be absent). Data: the association row,
	 * c_is_add_ass (1 member / 0), c_is_ass_position (1 manager / 0), n_group_id,
	 * c_group_pubname, and datalist: the members.
	 */
	private synchronized Object getAssociationInfo(Request request) throws ActionException {
		Association association = association(request);
		User viewer = user(request.text("n_user_id"));
		Map<String, Object> data = row(association);
		data.put("c_is_add_ass", viewer != null && association.members.contains(viewer) ? "1" : "0");
		data.put("c_is_ass_position", viewer != null && association.managers.contains(viewer) ? "1" : "0");
		data.put("n_group_id", association.room());
		data.put("c_group_pubname", association.room());
		data.put("n_association_affiche", "");
		data.put("datalist", members(association));
		return Reply.ok(data, "获取协会信息成功");
	}

	/**
	 * Params: n_association_id, n_user_id, c_status (0 apply to join, 1 quit), c_reason. Applying
	 * holds a join request for the managers; quitting leaves the association (the last manager
	 * cannot).
	 */
	private synchronized Object applyforAddAss(Request request) throws ActionException {
		Association association = association(request);
		User user = user(request.required("n_user_id", "请先登录"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		if ("1".equals(request.text("c_status"))) {
			if (association.managers.contains(user) && association.managers.size() == 1) {
				throw ActionException.fail("管理员不能退出协会");
			}
			if (!association.members.remove(user)) {
				throw ActionException.fail("你不是该协会成员");
			}
			association.managers.remove(user);
			return Reply.ok(null, "已退出协会");
		}
		if (association.members.contains(user)) {
			throw ActionException.fail("你已是该协会成员");
		}
		Apply apply = new Apply(nextApplyId++, association, user, 0, request.text("c_reason"));
		applies.put(apply.id, apply);
		for (User manager : association.managers) {
			push(manager, "312", apply, user);
		}
		return Reply.ok(BackendServer.map("apply_for_id", apply.id), "申请已提交");
	}

	/** Params: apply_for_id. Agrees to a request or an invitation: its user becomes a member. */
	private synchronized Object agreedForAddAss(Request request) throws ActionException {
		Apply apply = null;
		try {
			apply = applies.get(Long.parseLong(request.text("apply_for_id")));
		} catch (NumberFormatException e) {
			// no such apply
		}
		if (apply == null || !associations.containsKey(apply.association.id)) {
			throw ActionException.fail("申请不存在");
		}
		if (apply.state == 2 || apply.association.members.contains(apply.user)) {
			apply.state = 2;
			throw ActionException.fail("已同意过了");
		}
		apply.state = 2;
		apply.association.members.add(apply.user);
		if (apply.type == 0) {
			push(apply.user, "314", apply, apply.association.managers.get(0));
		} else {
			for (User manager : apply.association.managers) {
				push(manager, "315", apply, apply.user);
			}
		}
		return Reply.ok(null, "已同意");
	}

	/**
	 * Params: n_association_id, n_user_id (a manager), c_user_no (user numbers, comma separated).
	 * Holds an invitation for each user who is not yet a member.
	 */
	private synchronized Object invitationForAddAss(Request request) throws ActionException {
		Association association = association(request);
		User inviter = user(request.text("n_user_id"));
		if (inviter == null || !association.managers.contains(inviter)) {
			throw ActionException.fail("只有管理员可以邀请");
		}
		int invited = 0;
		for (String userNo : request.text("c_user_no").split(",")) {
			User user = user(userNo.trim());
			if (user != null && !association.members.contains(user)) {
				Apply apply = new Apply(nextApplyId++, association, user, 1, "");
				applies.put(apply.id, apply);
				push(user, "313", apply, inviter);
				invited++;
			}
		}
		if (invited == 0) {
			throw ActionException.fail("没有可邀请的好友");
		}
		return Reply.ok(null, "邀请已发送");
	}

	/** Params: n_association_id, search_key. Data: {datalist: the members, the creator first}. */
	private synchronized Object findAssPeoList(Request request) throws ActionException {
		Association association = association(request);
		String key = request.text("search_key");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> member : members(association)) {
			if (key.isEmpty() || String.valueOf(member.get("c_user_nick")).contains(key)) {
				rows.add(member);
			}
		}
		return Reply.ok(BackendServer.map("datalist", rows), "获取成员列表成功");
	}

	/**
	 * Params: n_association_id, pageNum, numPerPage. Data: {datalist: [{n_announcement_id,
	 * c_title, c_announcement_content, c_create_time (ms), n_user_id, c_user_no, c_user_name,
	 * c_user_nick, c_user_phone, c_user_portrait}]}, newest first.
	 */
	private synchronized Object getAssociationAnnouncement(Request request) throws ActionException {
		Association association = association(request);
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(association.announcements);
		Collections.reverse(all);
		List<Map<String, Object>> page = ActivityActions.page(all, request);
		return page == null ? ActivityActions.noMoreData()
				: Reply.ok(BackendServer.map("datalist", page), "获取公告成功");
	}

	/** Params: n_association_id, n_user_id (a manager), c_title, c_announcement_content. */
	private synchronized Object addAssociationAnnouncement(Request request) throws ActionException {
		Association association = association(request);
		User user = user(request.text("n_user_id"));
		if (user == null || !association.managers.contains(user)) {
			throw ActionException.fail("只有管理员可以发布公告");
		}
		String title = request.required("c_title", "请输入公告标题");
		String content = request.required("c_announcement_content", "请输入公告内容");
		association.announcements.add(BackendServer.map("n_announcement_id", association.announcements.size() + 1,
				"c_title", title, "c_announcement_content", content, "c_create_time", System.currentTimeMillis(),
				"n_association_id", association.id, "n_user_id", user.id(), "c_user_no", user.userNo(),
				"c_user_name", user.name(), "c_user_nick", user.get("c_user_nick"), "c_user_phone", user.phone(),
				"c_user_portrait", user.get("c_user_portrait")));
		return Reply.ok(null, "发布成功");
	}

	/**
	 * Params: n_association_id, n_association_name, c_association_image, n_association_intro; an
	 * empty or absent value leaves that field as it is.
	 */
	private synchronized Object updAssociationInfo(Request request) throws ActionException {
		Association association = association(request);
		if (!request.text("n_association_name").isEmpty()) {
			association.name = request.text("n_association_name");
			server.rooms.room(association.room()).naturalName = association.name;
		}
		if (!request.text("c_association_image").isEmpty()) {
			association.image = request.text("c_association_image");
		}
		if (!request.text("n_association_intro").isEmpty()) {
			association.intro = request.text("n_association_intro");
		}
		return Reply.ok(null, "修改成功");
	}

	/** Params: n_user_id, c_type (1 an association, its id in n_association_id), n_group_id. */
	private synchronized Object reportGroup(Request request) throws ActionException {
		User user = user(request.required("n_user_id", "请先登录"));
		if ("1".equals(request.text("c_type"))) {
			association(request);
		}
		reports.add(BackendServer.map("n_user_id", user == null ? "" : user.id(), "c_type", request.text("c_type"),
				"n_group_id", request.text("n_group_id")));
		return Reply.ok(null, "投诉成功");
	}

	// ---- helpers ----

	/** Sends a notice of the apply to a user, naming the one who acted. */
	private void push(User to, String subject, Apply apply, User actor) {
		String name = String.valueOf(actor.get("c_user_nick"));
		server.push("admin", to.userNo(), subject, Json.write(BackendServer.map("apply_for_id", apply.id,
				"n_association_id", apply.association.id, "n_association_name", apply.association.name,
				"n_user_id", actor.id(), "c_user_no", actor.userNo(), "c_user_name", name.isEmpty() ? actor.name() : name,
				"c_user_portrait", actor.get("c_user_portrait"), "c_type", apply.type, "c_status", apply.state,
				"c_reason", apply.reason)), new LinkedHashMap<String, String>());
	}

	private Association association(Request request) throws ActionException {
		try {
			Association association = associations.get(Long.parseLong(request.text("n_association_id")));
			if (association != null) {
				return association;
			}
		} catch (NumberFormatException e) {
			// answered below
		}
		throw ActionException.fail("协会不存在");
	}

	/** The user of an id, or of a user number. */
	private User user(String idOrNo) {
		User user = server.userById(idOrNo);
		return user != null ? user : idOrNo.isEmpty() ? null : server.user(idOrNo);
	}

	private Map<String, Object> row(Association association) {
		return BackendServer.map("n_association_id", association.id, "n_association_name", association.name,
				"n_association_intro", association.intro, "c_association_image", association.image,
				"n_association_no", association.id, "n_city_id", association.cityId,
				"n_crt_tm", association.createdAt, "n_crt_cde", association.members.get(0).id(),
				"n_people_no", association.members.size(), "c_ass_peo_count", association.members.size(),
				"n_parent_id", 0, "n_seq", association.id, "n_association_cdr", "");
	}

	private List<Map<String, Object>> members(Association association) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (User member : association.members) {
			rows.add(BackendServer.map("n_user_id", member.id(), "c_user_no", member.userNo(),
					"c_user_name", member.name(), "c_user_nick", member.get("c_user_nick"),
					"c_user_phone", member.phone(), "c_user_portrait", member.get("c_user_portrait"),
					"n_association_id", association.id,
					"n_position", association.managers.contains(member) ? "1" : "0"));
		}
		return rows;
	}
}

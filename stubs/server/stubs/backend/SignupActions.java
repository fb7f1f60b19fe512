package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An activity's details and route, and signing up for it: activityAction.getActivityInfo /
 * findActivityTrack, signupAction.* (contacts, sign-up, cancel, who joined, my activities; the
 * profile a sign-up needs is AccountActions' signupAction.updateUserInfo) and the
 * free order's finish, payAction.updatePayInfo c_type "0".
 *
 * <p>A user signs up himself and his saved contacts (companions, see {@link Activity#addCompanion}).
 * addSignup makes an order of the people; its places are taken when the order is finished
 * (updatePayInfo), which a free order may be at once. Orders cost c_activity_expenditure plus
 * c_activity_insurance (details of the activity, default 0) a person.
 */
final class SignupActions {

	static final int STATUS_PROFILE_INCOMPLETE = 60074;
	static final int STATUS_ALREADY_SIGNED_UP = 60119;

	/** A person a user keeps for signing up beside himself (signupAction.addContact). */
	static final class Contact {
		final long id;
		final long ownerId;
		final Map<String, Object> fields = new LinkedHashMap<String, Object>();

		Contact(long id, long ownerId) {
			this.id = id;
			this.ownerId = ownerId;
		}

		String name() {
			return String.valueOf(fields.get("c_user_name"));
		}
	}

	/** The people of one addSignup, taking their places once finished. */
	static final class Order {
		final long id;
		final Activity activity;
		final User user;
		final boolean self;
		final List<Contact> companions;
		final double cost;
		boolean finished;

		Order(long id, Activity activity, User user, boolean self, List<Contact> companions, double cost) {
			this.id = id;
			this.activity = activity;
			this.user = user;
			this.self = self;
			this.companions = companions;
			this.cost = cost;
		}
	}

	private final BackendServer server;
	private final Map<Long, Contact> contacts = new LinkedHashMap<Long, Contact>();
	private final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
	private long nextContactId = 1;

	SignupActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("activityAction.getActivityInfo", this::getActivityInfo);
		server.on("activityAction.findActivityTrack", this::findActivityTrack);
		server.on("signupAction.findUsers", this::findUsers);
		server.on("signupAction.findContactList", this::findContactList);
		server.on("signupAction.addContact", this::addContact);
		server.on("signupAction.addSignup", this::addSignup);
		server.on("payAction.updatePayInfo", this::updatePayInfo);
		server.on("signupAction.cancelSignup", this::cancelSignup);
		server.on("signupAction.findMyActivity", this::findMyActivity);
	}

	/**
	 * Params: n_activity_id, n_user_id (absent for guests). Data: the activity's fields, its
	 * details (c_activity_addr, c_activity_introduce HTML, c_is_team_apply "1", f_sign_end_time
	 * = start, c_activity_expenditure, is_activity_review "0" and n_information_id of its recap,
	 * ...), sign_is_status (1 when the caller is signed up), datalist (the users signed up) and team_data_list (the people the
	 * caller signed up, with their numbers).
	 */
	private Object getActivityInfo(Request request) throws ActionException {
		Activity activity = activity(request);
		User caller = server.userById(request.text("n_user_id"));
		Map<String, Object> data = BackendServer.map(
				"n_activity_id", activity.id(),
				"c_titile", activity.name(),
				"c_city_name", activity.cityName(),
				"c_start_time", activity.startTime(),
				"c_end_time", activity.endTime(),
				"f_sign_end_time", activity.startTime(),
				"f_status", activity.status(),
				"f_image_url", activity.imageUrl(),
				"f_participants", activity.participantCount(),
				"c_user_places", activity.quota(),
				"c_is_clothes", activity.clothes() ? 1 : 0,
				"c_is_insurance", activity.insurance() ? 1 : 0,
				"c_activity_long", activity.length(),
				"c_activity_addr", "",
				"c_activity_introduce", "",
				"c_is_team_apply", "1",
				"is_activity_review", "0",
				"n_information_id", "");
		synchronized (activity) {
			for (String key : new String[] { "c_activity_addr", "c_activity_introduce", "c_is_team_apply",
					"c_activity_expenditure", "c_activity_insurance", "f_sign_end_time", "is_activity_review",
					"n_information_id" }) {
				if (activity.detail(key) != null) {
					data.put(key, activity.detail(key));
				}
			}
		}
		List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
		for (Long id : activity.participantIds()) {
			User user = server.userById(id);
			if (user != null) {
				users.add(BackendServer.map("n_user_id", user.id(), "c_user_portrait", user.get("c_user_portrait"),
						"c_user_name", user.name(), "c_user_no", user.userNo()));
			}
		}
		data.put("datalist", users);
		if (caller != null) {
			List<Map<String, Object>> team = new ArrayList<Map<String, Object>>();
			String number = activity.signupNumber(caller.id());
			if (number != null) {
				team.add(BackendServer.map("n_user_id", caller.id(), "c_user_nick", caller.name(),
						"c_user_no", caller.userNo(), "c_user_portrait", caller.get("c_user_portrait"),
						"c_number", number, "c_card_type", caller.get("c_idcard_type"),
						"c_user_card", caller.get("c_user_idcard")));
			}
			for (Contact contact : signedCompanions(activity, caller)) {
				team.add(BackendServer.map("n_user_id", "", "c_user_nick", contact.name(), "c_user_no", "",
						"c_number", activity.companionNumber(contact.id),
						"c_card_type", contact.fields.get("c_card_type"), "c_user_card", contact.fields.get("c_user_card")));
			}
			data.put("team_data_list", team);
			data.put("sign_is_status", number == null ? 0 : 1);
		}
		return Reply.ok(data, "获取活动信息成功");
	}

	/** Params: n_activity_id. Data: {datalist: [{n_activity_id, c_latitude, c_longitude, c_order}]}. */
	private Object findActivityTrack(Request request) throws ActionException {
		Activity activity = activity(request);
		List<Map<String, Object>> points = new ArrayList<Map<String, Object>>();
		for (double[] point : activity.track()) {
			points.add(BackendServer.map("n_activity_id", activity.id(), "c_latitude", point[0], "c_longitude",
					point[1], "c_order", points.size() + 1));
		}
		return Reply.ok(BackendServer.map("datalist", points), "获取活动轨迹成功");
	}

	/**
	 * Params: n_activity_id, user_type, pageNum, numPerPage, conditions (a keyword: part of a
	 * name, nick, number or phone; empty for all). The people signed up, users first, then
	 * companions (no n_user_id). Data: {datalist: [{n_user_id, c_user_no, c_user_name,
	 * c_user_phone, c_user_idcard, c_user_portrait, c_user_sex, c_size, c_user_frog_type,
	 * c_number}]}.
	 */
	private Object findUsers(Request request) throws ActionException {
		Activity activity = activity(request);
		String keyword = request.text("conditions");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Long id : activity.participantIds()) {
			User user = server.userById(id);
			if (user == null) {
				continue;
			}
			Map<String, Object> row = BackendServer.map("n_user_id", user.id(), "c_number", activity.signupNumber(id));
			for (String key : new String[] { "c_user_no", "c_user_name", "c_user_nick", "c_user_phone",
					"c_user_idcard", "c_user_portrait", "c_user_sex", "c_size", "c_user_frog_type" }) {
				row.put(key, user.get(key));
			}
			rows.add(row);
		}
		synchronized (this) {
			for (Contact contact : contacts.values()) {
				String number = activity.companionNumber(contact.id);
				if (number != null) {
					Map<String, Object> row = BackendServer.map("n_user_id", "", "c_number", number, "c_user_no", "");
					row.putAll(contact.fields);
					rows.add(row);
				}
			}
		}
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			if (keyword.isEmpty() || matches(row, keyword)) {
				found.add(row);
			}
		}
		List<Map<String, Object>> page = ActivityActions.page(found, request);
		return page == null ? ActivityActions.noMoreData() : Reply.ok(BackendServer.map("datalist", page), "获取报名人员成功");
	}

	private static boolean matches(Map<String, Object> row, String keyword) {
		for (String key : new String[] { "c_user_name", "c_user_nick", "c_number", "c_user_phone" }) {
			Object value = row.get(key);
			if (value != null && value.toString().contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Params: n_user_id, n_activity_id, c_type. c_type "1": the caller's own fields (n_user_id,
	 * c_user_name, c_user_card, c_card_type) and in datalist his companions signed up for the
	 * activity; otherwise datalist holds all his contacts. Rows: {n_contact_id, c_user_name,
	 * c_user_card, c_card_type, c_size, c_user_phone, c_user_sex}.
	 */
	private Object findContactList(Request request) throws ActionException {
		User user = user(request);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		List<Contact> listed;
		if ("1".equals(request.text("c_type"))) {
			Activity activity = activity(request);
			data.put("n_user_id", user.id());
			data.put("c_user_name", user.name());
			data.put("c_user_card", user.get("c_user_idcard"));
			data.put("c_card_type", user.get("c_idcard_type"));
			listed = signedCompanions(activity, user);
		} else {
			listed = contactsOf(user);
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Contact contact : listed) {
			Map<String, Object> row = BackendServer.map("n_contact_id", contact.id);
			row.putAll(contact.fields);
			rows.add(row);
		}
		data.put("datalist", rows);
		return Reply.ok(data, "获取联系人成功");
	}

	/**
	 * Params: n_user_id, name, card_type, card, sex, phone, size, n_contact_id (one of the
	 * caller's contacts to edit; absent to add one). The name is required. Data: {n_contact_id}.
	 */
	private Object addContact(Request request) throws ActionException {
		User user = user(request);
		String name = request.required("name", "请输入姓名");
		synchronized (this) {
			Contact contact = contacts.get(parseId(request.text("n_contact_id")));
			if (contact == null || contact.ownerId != user.id()) {
				contact = new Contact(nextContactId++, user.id());
				contacts.put(contact.id, contact);
			}
			contact.fields.put("c_user_name", name);
			contact.fields.put("c_user_card", request.text("card"));
			contact.fields.put("c_card_type", request.text("card_type"));
			contact.fields.put("c_size", number(request.text("size")));
			contact.fields.put("c_user_phone", request.text("phone"));
			contact.fields.put("c_user_sex", number(request.text("sex")));
			return Reply.ok(BackendServer.map("n_contact_id", String.valueOf(contact.id)), "保存成功");
		}
	}

	/**
	 * Params: n_activity_id, n_user_id (signs himself up unless he already is), n_contact_id
	 * (comma-separated contacts of his to sign up too). Fails with 60074 (info: JSON naming the
	 * missing profile parts, {"name","card","size"}, "1" where missing) when the caller's profile
	 * is incomplete, with 60119 (info: the ID numbers of those already signed up, comma-separated,
	 * which the app matches against its people's ID numbers) when a contact already is, and when the activity is not signing up or lacks the places. Data: the
	 * order {n_pay_id, n_activity_id, n_user_id, c_pro_title, c_quantity 1 (one sign-up),
	 * c_sign_people_count, c_pro_price, c_activity_expenditure and c_activity_insurance (each
	 * for all the people), c_status 0, c_time_create}.
	 */
	private Object addSignup(Request request) throws ActionException {
		Activity activity = activity(request);
		User user = user(request);
		if (activity.status() != Activity.STATUS_SIGNING_UP) {
			throw ActionException.fail("活动不在报名中");
		}
		String name = user.name();
		String card = String.valueOf(user.get("c_user_idcard"));
		boolean noSize = "0".equals(String.valueOf(user.get("c_size"))) || "".equals(String.valueOf(user.get("c_size")));
		if (name.isEmpty() || card.isEmpty() || noSize) {
			throw new ActionException(STATUS_PROFILE_INCOMPLETE, Json.write(BackendServer.map("name", name.isEmpty() ? "1" : "",
					"card", card.isEmpty() ? "1" : "", "size", noSize ? "1" : "")));
		}
		List<Contact> companions = new ArrayList<Contact>();
		List<String> already = new ArrayList<String>();
		synchronized (this) {
			for (String id : request.text("n_contact_id").split(",")) {
				Contact contact = contacts.get(parseId(id));
				if (contact == null || contact.ownerId != user.id()) {
					continue;
				}
				if (activity.companionNumber(contact.id) != null) {
					already.add(String.valueOf(contact.fields.get("c_user_card")));
				} else if (!companions.contains(contact)) {
					companions.add(contact);
				}
			}
		}
		if (!already.isEmpty()) {
			throw new ActionException(STATUS_ALREADY_SIGNED_UP, String.join(",", already));
		}
		boolean self = activity.signupNumber(user.id()) == null;
		int people = companions.size() + (self ? 1 : 0);
		if (people == 0) {
			throw ActionException.fail("您已报名该活动");
		}
		if (activity.quota() > 0 && activity.participantCount() + people > activity.quota()) {
			throw ActionException.fail("报名名额不足");
		}
		double price = amount(activity.detail("c_activity_expenditure"));
		double insurance = amount(activity.detail("c_activity_insurance"));
		Order order;
		synchronized (this) {
			order = new Order(server.nextPayId(), activity, user, self, companions, (price + insurance) * people);
			orders.put(order.id, order);
		}
		Map<String, Object> record = BackendServer.map("n_pay_id", String.valueOf(order.id), "n_activity_id", activity.id(),
				"n_user_id", user.id(), "c_pro_title", activity.name(), "c_quantity", 1,
				"c_sign_people_count", people, "c_pro_price", price, "c_activity_expenditure", price * people,
				"c_activity_insurance", insurance * people, "c_status", 0,
				"c_time_create", System.currentTimeMillis());
		// Listed among the user's activity orders (payAction.findOrderList c_topup_type "0").
		record.putAll(BackendServer.map("c_topup_type", "0", "c_titile", activity.name(), "c_validity_status", 1));
		server.keepOrder(record);
		return Reply.ok(record, "报名订单已生成");
	}

	/**
	 * Params: n_pay_id, c_type. c_type "0" finishes a free order: its people take their places;
	 * "2" pays it with the user's frog coins (fails when they are too few). An order with a cost
	 * fails for "0" and "1" (Alipay/WeChat: no payment ever reaches this stand-in).
	 * Data: {c_titile, c_start_time, c_number (the caller's number, else his first companion's)}.
	 */
	private Object updatePayInfo(Request request) throws ActionException {
		Order order;
		synchronized (this) {
			order = orders.get(parseId(request.text("n_pay_id")));
		}
		if (order == null) {
			throw ActionException.fail("订单不存在");
		}
		String type = request.text("c_type");
		boolean coins = "2".equals(type);
		if (!coins && !"0".equals(type) && !"1".equals(type)) {
			throw ActionException.fail("不支持的支付方式");
		}
		// "0"/"1": free, or paid through Alipay/WeChat, which never report a payment here.
		if (!coins && order.cost > 0 && !order.finished) {
			throw ActionException.fail("订单未支付");
		}
		Activity activity = order.activity;
		String number;
		synchronized (activity) {
			if (!order.finished) {
				int people = order.companions.size() + (order.self ? 1 : 0);
				if (activity.quota() > 0 && activity.participantCount() + people > activity.quota()) {
					throw ActionException.fail("报名名额不足");
				}
				if (coins) {
					PayActions.spendCoins(server, order.user, order.cost);
				}
				server.markOrderPaid(order.id);
				if (order.self) {
					activity.addParticipant(order.user);
				}
				for (Contact contact : order.companions) {
					activity.addCompanion(contact.id);
				}
				order.finished = true;
				server.order(String.valueOf(order.id)).put("c_status", 1);
			}
			number = order.self ? activity.signupNumber(order.user.id())
					: activity.companionNumber(order.companions.get(0).id);
		}
		return Reply.ok(BackendServer.map("c_titile", activity.name(), "c_start_time", activity.startTime(),
				"c_number", number), "报名成功");
	}

	/**
	 * Params: n_activity_id, n_user_id (the user to take off; may be empty), n_contact_id
	 * (comma-separated companions to take off). Fails when none of them is signed up.
	 */
	private Object cancelSignup(Request request) throws ActionException {
		Activity activity = activity(request);
		User user = server.userById(request.text("n_user_id"));
		boolean removed = user != null && activity.removeParticipant(user);
		for (String id : request.text("n_contact_id").split(",")) {
			removed |= !id.trim().isEmpty() && activity.removeCompanion(parseId(id));
		}
		if (!removed) {
			throw ActionException.fail("没有可取消的报名");
		}
		return Reply.ok(null, "取消报名成功");
	}

	/**
	 * Params: n_user_id, c_type ("0": activities he or a companion of his is signed up for that
	 * have not ended; "1": those that have ended), pageNum, numPerPage. Data: {current_time,
	 * datalist: [{n_activity_id, c_titile, f_image_url, c_start_time, f_status, c_number (his
	 * number, "" when only companions are signed up), f_participants, c_activity_long,
	 * c_help_phone, distance_start_time, is_activity_review "0" (no recap), is_activity_volunteers
	 * and permiss_type (1 and 0 for a volunteer of OnSiteActions, else 0 and 1), c_is_team_apply, c_receive_status (his live switch)}]}.
	 */
	private Object findMyActivity(Request request) throws ActionException {
		User user = user(request);
		boolean ended = "1".equals(request.text("c_type"));
		long now = System.currentTimeMillis();
		List<Activity> mine = new ArrayList<Activity>();
		for (Activity activity : server.activities()) {
			boolean signed = activity.signupNumber(user.id()) != null || !signedCompanions(activity, user).isEmpty();
			if (signed && ended == (activity.status() == Activity.STATUS_ENDED)) {
				mine.add(activity);
			}
		}
		List<Activity> page = ActivityActions.page(mine, request);
		if (page == null) {
			return ActivityActions.noMoreData();
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Activity activity : page) {
			String number = activity.signupNumber(user.id());
			rows.add(BackendServer.map("n_activity_id", activity.id(), "c_titile", activity.name(),
					"f_image_url", activity.imageUrl(), "c_start_time", activity.startTime(),
					"f_status", activity.status(), "c_number", number == null ? "" : number,
					"f_participants", activity.participantCount(), "c_activity_long", activity.length(),
					"c_help_phone", activity.helpPhone(), "distance_start_time", activity.startTime() - now,
					"is_activity_review", "0", "is_activity_volunteers", server.onSite.volunteer(activity, user),
					"permiss_type", 1 - server.onSite.volunteer(activity, user),
					"c_is_team_apply", activity.detail("c_is_team_apply") == null ? "1" : activity.detail("c_is_team_apply"),
					"c_receive_status", server.live.receiveStatus(activity, user)));
		}
		return Reply.ok(BackendServer.map("current_time", now, "datalist", rows), "获取我的活动成功");
	}

	/** The user's contacts signed up for the activity. */
	private synchronized List<Contact> signedCompanions(Activity activity, User user) {
		List<Contact> result = new ArrayList<Contact>();
		for (Contact contact : contactsOf(user)) {
			if (activity.companionNumber(contact.id) != null) {
				result.add(contact);
			}
		}
		return result;
	}

	private synchronized List<Contact> contactsOf(User user) {
		List<Contact> result = new ArrayList<Contact>();
		for (Contact contact : contacts.values()) {
			if (contact.ownerId == user.id()) {
				result.add(contact);
			}
		}
		return result;
	}

	private Activity activity(Request request) throws ActionException {
		Activity activity = server.activity(request.text("n_activity_id"));
		if (activity == null) {
			throw ActionException.fail("活动不存在");
		}
		return activity;
	}

	private User user(Request request) throws ActionException {
		User user = server.userById(request.text("n_user_id"));
		if (user == null) {
			throw ActionException.fail("请先登录");
		}
		return user;
	}

	private static long parseId(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** A whole number as text or 0, as the app parses c_size and c_user_sex with Integer.parseInt. */
	private static int number(String text) {
		return (int) Math.max(0, parseId(text));
	}

	private static double amount(Object value) {
		try {
			return value == null ? 0 : Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

package stubs.backend;

/**
 * The account and profile actions of the system module: claiming a pre-registered account,
 * resetting and changing the password, changing the phone, binding an account name and editing
 * the profile fields.
 */
final class AccountActions {

	/** getunBindUserInfo: the account already has a password; the app sends the user to login. */
	static final int STATUS_ALREADY_BOUND = 60057;

	private final BackendServer server;

	AccountActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("activityAction.getunBindUserInfo", this::getUnbindUserInfo);
		server.on("activityAction.updateUserInfo", this::setPassword);
		server.on("userAction.changePassword", this::changePassword);
		server.on("userAction.getPhoneCode", this::getPhoneCode);
		server.on("userAction.bindPhone", this::bindPhone);
		server.on("userAction.bindAccount", this::bindAccount);
		server.on("signupAction.updateUserInfo", this::updateUserInfo);
	}

	private User user(Request request, String idParam) throws ActionException {
		User user = server.userById(request.required(idParam, "请先登录"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		return user;
	}

	/**
	 * Params: c_user_phone, c_user_idcard of a user seeded without a password (signed up for an
	 * event by someone else). Data: the user's profile; status 60057 when it has a password.
	 */
	private Object getUnbindUserInfo(Request request) throws ActionException {
		String phone = request.required("c_user_phone", "请输入手机号");
		String idcard = request.required("c_user_idcard", "请输入身份证号");
		User user = server.user(phone);
		if (user == null || !phone.equals(user.phone()) || !idcard.equalsIgnoreCase(String.valueOf(user.get("c_user_idcard")))) {
			throw ActionException.fail("未找到该用户信息");
		}
		if (user.hasPassword()) {
			throw new ActionException(STATUS_ALREADY_BOUND, "该帐号已激活，请直接登录");
		}
		return Reply.ok(user.profile(), "查询成功");
	}

	/**
	 * Params: n_user_id, password, code. With a code (forgot password) it must be the one last sent
	 * to the user's phone; without one (claiming) the user must have no password yet. Sets the
	 * password. Data: the user's profile.
	 */
	private Object setPassword(Request request) throws ActionException {
		User user = user(request, "n_user_id");
		String password = request.param("password");
		if (password == null || password.isEmpty()) {
			throw ActionException.fail("请输入密码");
		}
		String code = request.text("code");
		synchronized (server) {
			if (code.isEmpty() ? user.hasPassword() : !server.useCode(user.phone(), code)) {
				throw ActionException.fail(code.isEmpty() ? "该帐号已激活，请直接登录" : "验证码错误");
			}
			user.setPassword(password);
		}
		return Reply.ok(user.profile(), "设置密码成功");
	}

	/** Params: n_user_id, org_user_password, new_user_password. */
	private Object changePassword(Request request) throws ActionException {
		User user = user(request, "n_user_id");
		String password = request.param("new_user_password");
		if (password == null || password.isEmpty()) {
			throw ActionException.fail("请输入新密码");
		}
		synchronized (user) {
			if (!user.checkPassword(request.param("org_user_password"))) {
				throw ActionException.fail("原密码错误");
			}
			user.setPassword(password);
		}
		return Reply.ok(null, "修改密码成功");
	}

	/** Params: phone (not another user's), c_user_id. Keeps a new code for the phone. */
	private Object getPhoneCode(Request request) throws ActionException {
		User user = user(request, "c_user_id");
		String phone = checkNewPhone(request, user);
		server.sendCode(phone);
		return Reply.ok(null, "验证码已发送");
	}

	/** Params: phone, c_user_id, code (the one last sent to the phone). Makes it the user's phone. */
	private Object bindPhone(Request request) throws ActionException {
		User user = user(request, "c_user_id");
		String phone = checkNewPhone(request, user);
		synchronized (server) {
			if (!server.useCode(phone, request.text("code"))) {
				throw ActionException.fail("验证码错误");
			}
			user.setPhone(phone);
		}
		return Reply.ok(user.profile(), "绑定手机成功");
	}

	private String checkNewPhone(Request request, User user) throws ActionException {
		String phone = request.required("phone", "请输入手机号");
		if (!BackendServer.isPhone(phone)) {
			throw ActionException.fail("手机号格式不正确");
		}
		User owner = server.user(phone);
		if (owner != null && owner != user) {
			throw ActionException.fail("该手机号已被使用");
		}
		return phone;
	}

	/** Params: c_user_account (a name no one logs in with yet), c_user_id. Locks the account name. */
	private Object bindAccount(Request request) throws ActionException {
		User user = user(request, "c_user_id");
		String account = request.required("c_user_account", "请输入帐号");
		synchronized (server) {
			if (server.user(account) != null) {
				throw ActionException.fail("该帐号已存在");
			}
			user.set("c_user_accounts", account).set("c_account_lock", 1);
		}
		return Reply.ok(user.profile(), "绑定帐号成功");
	}

	/**
	 * Params: n_user_id, and by "param" the fields one screen edits: 1 sex (then locked), 3 real
	 * name, certificate number and type (locked when "operation" is 1), 4 level (c_size), 5 remark
	 * (c_user_nick), 7 signature (c_user_avatar). Without "param" (the sign-up form): c_user_name,
	 * c_user_idcard (both required), c_idcard_type, c_size.
	 */
	private Object updateUserInfo(Request request) throws ActionException {
		String operation = request.text("param");
		if (operation.isEmpty()) {
			User user = server.userById(request.text("n_user_id"));
			if (user == null) {
				throw ActionException.fail("请先登录");
			}
			user.setName(request.required("c_user_name", "请输入真实姓名"))
					.set("c_user_idcard", request.required("c_user_idcard", "请输入证件号码"))
					.set("c_idcard_type", request.text("c_idcard_type")).set("c_size", number(request.text("c_size")));
			return Reply.ok(user.profile(), "资料已保存");
		}
		User user = user(request, "n_user_id");
		if ("1".equals(operation)) {
			user.set("c_user_sex", number(request.required("c_user_sex", "请选择性别"))).set("c_sex_lock", 1);
		} else if ("3".equals(operation)) {
			String idcard = request.required("c_user_idcard", "请输入证件号码");
			user.setName(request.required("c_user_name", "请输入姓名")).set("c_user_idcard", idcard)
					.set("c_user_idcard_org", idcard).set("c_idcard_type", request.text("c_idcard_type"));
			if ("1".equals(request.text("operation"))) {
				user.set("c_name_lock", 1).set("c_card_lock", 1);
			}
		} else if ("4".equals(operation)) {
			user.set("c_size", number(request.required("c_size", "请选择类型")));
		} else if ("5".equals(operation)) {
			user.setNick(request.required("c_user_nick", "请输入备注"));
		} else if ("7".equals(operation)) {
			user.set("c_user_avatar", request.text("c_user_avatar"));
		} else {
			throw ActionException.fail("未知的修改类型");
		}
		return Reply.ok(user.profile(), "修改成功");
	}

	/** A whole number param, 0 when empty or not a number. */
	private static int number(String text) {
		try {
			return Math.max(0, Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

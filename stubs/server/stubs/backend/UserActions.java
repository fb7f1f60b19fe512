package stubs.backend;

/** userAction.*: login and the register flow. */
final class UserActions {

	private final BackendServer server;

	UserActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("userAction.login", this::login);
		server.on("userAction.getRegPhoneCode", this::getRegPhoneCode);
		server.on("userAction.register", this::register);
	}

	/** Params: username (phone, account name or user number), password. Data: the user's profile. */
	private Object login(Request request) throws ActionException {
		String account = request.required("username", "请输入用户名");
		String password = request.param("password");
		if (password == null || password.isEmpty()) {
			throw ActionException.fail("请输入密码");
		}
		User user = server.user(account);
		if (user == null || !user.checkPassword(password)) {
			throw ActionException.fail("用户名或密码错误");
		}
		return Reply.ok(user.profile(), "登录成功");
	}

	/**
	 * Params: phone, c_type ("0" register: the phone must be new; "1" reset password: the phone
	 * must be registered). Generates and keeps a 6-digit code for the phone. Data: {n_user_id}
	 * of the phone's user, "" when none.
	 */
	private Object getRegPhoneCode(Request request) throws ActionException {
		String phone = request.required("phone", "请输入手机号");
		if (!BackendServer.isPhone(phone)) {
			throw ActionException.fail("手机号格式不正确");
		}
		String type = request.text("c_type");
		User user = server.user(phone);
		if ("0".equals(type) && user != null) {
			throw ActionException.fail("该手机号已注册");
		}
		if ("1".equals(type) && user == null) {
			throw ActionException.fail("该手机号未注册");
		}
		server.sendCode(phone);
		return Reply.ok(BackendServer.map("n_user_id", user == null ? "" : user.id()), "验证码已发送");
	}

	/**
	 * Params: phone, password, code (the one last sent to the phone; used up on success).
	 * Creates the user with the phone as account. Data: the new user's profile.
	 */
	private Object register(Request request) throws ActionException {
		String phone = request.required("phone", "请输入手机号");
		if (!BackendServer.isPhone(phone)) {
			throw ActionException.fail("手机号格式不正确");
		}
		String password = request.param("password");
		if (password == null || password.isEmpty()) {
			throw ActionException.fail("请输入密码");
		}
		String code = request.required("code", "请输入验证码");
		synchronized (server) {
			if (server.user(phone) != null) {
				throw ActionException.fail("该手机号已注册");
			}
			if (!server.useCode(phone, code)) {
				throw ActionException.fail("验证码错误");
			}
			User user = server.addUser(phone, password);
			return Reply.ok(user.profile(), "注册成功");
		}
	}
}

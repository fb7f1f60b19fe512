package stubs.backend;

/** The "mine" tab's settings (userAction.saveUserConfig) and the app's error logs (otherAction.addClintErrorInfo). */
final class SystemActions {

	private final BackendServer server;

	SystemActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("userAction.saveUserConfig", this::saveUserConfig);
		server.on("otherAction.addClintErrorInfo", this::addClintErrorInfo);
	}

	/**
	 * Params: n_user_id, c_user_config_type ("0" = push voice), c_status ("1" on / "0" off).
	 * Keeps the voice setting as the profile's c_bell_status, which login sends back.
	 */
	private Object saveUserConfig(Request request) throws ActionException {
		User user = server.userById(request.text("n_user_id"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		String status = request.text("c_status");
		if (!"0".equals(request.text("c_user_config_type")) || !(status.equals("0") || status.equals("1"))) {
			throw ActionException.fail("参数错误");
		}
		user.set("c_bell_status", Integer.parseInt(status));
		return Reply.ok(null, "设置成功");
	}

	/**
	 * Params: c_error (the log text), operation_sys_type, operation_sys_version,
	 * operation_app_version. Takes one error log of a phone; the call itself is the record
	 * ({@link BackendServer#requests(String)}).
	 */
	private Object addClintErrorInfo(Request request) throws ActionException {
		request.required("c_error", "日志内容为空");
		return Reply.ok(null, "提交成功");
	}
}

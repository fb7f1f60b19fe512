package stubs.backend;

/**
 * A handler's answer when it wants its own info text (e.g. "注册成功"); handlers may also just
 * return the data object, which is sent with status 10000 and info "操作成功".
 */
public final class Reply {

	final int status;
	final String info;
	final Object data;

	private Reply(int status, String info, Object data) {
		this.status = status;
		this.info = info;
		this.data = data;
	}

	public static Reply ok(Object data, String info) {
		return new Reply(BackendServer.STATUS_SUCCESS, info, data);
	}

	public static Reply of(int status, String info, Object data) {
		return new Reply(status, info, data);
	}

	public int status() {
		return status;
	}

	public String info() {
		return info;
	}

	public Object data() {
		return data;
	}

	String toJson() {
		java.util.LinkedHashMap<String, Object> body = new java.util.LinkedHashMap<String, Object>();
		body.put("status", status);
		body.put("info", info == null ? "" : info);
		body.put("data", data);
		return Json.write(body);
	}
}

package stubs.backend;

import java.util.Map;

/** versionAction.*: the newest published build. */
final class VersionActions {

	private final BackendServer server;

	VersionActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("versionAction.getNewVersion", this::getNewVersion);
	}

	/**
	 * Params: type ("apk" when absent); optionally the caller's own version as version /
	 * versionName / v_numver / c_version. Data: {v_numver, v_url, v_remark, v_state (1 =
	 * compulsory), v_size, v_type}; when the caller sent its version, also isNew (1/0), and
	 * v_state is 1 only if that build is also newer than the caller's.
	 */
	private Object getNewVersion(Request request) throws ActionException {
		String type = request.text("type");
		if (type.isEmpty()) {
			type = "apk";
		}
		AppVersion version = server.version(type);
		if (version == null) {
			throw ActionException.fail("暂无版本信息");
		}
		String clientVersion = firstPresent(request, "version", "versionName", "v_numver", "c_version");
		boolean compulsory = version.compulsory();
		Map<String, Object> data = BackendServer.map(
				"v_numver", version.version(),
				"v_url", version.url(),
				"v_remark", version.remark(),
				"v_state", compulsory ? 1 : 0,
				"v_size", version.size(),
				"v_type", type);
		if (clientVersion != null) {
			boolean isNew = AppVersion.compare(version.version(), clientVersion) > 0;
			data.put("isNew", isNew ? 1 : 0);
			data.put("v_state", compulsory && isNew ? 1 : 0);
		}
		return Reply.ok(data, "获取版本信息成功");
	}

	private static String firstPresent(Request request, String... names) {
		for (String name : names) {
			String value = request.text(name);
			if (!value.isEmpty() && !"null".equals(value)) {
				return value;
			}
		}
		return null;
	}
}

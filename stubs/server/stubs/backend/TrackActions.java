package stubs.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * activityAction.addUserFootprint / findUserFootprint: the track points a user's phone uploads
 * during an activity, read back by the activity's on-site map.
 */
final class TrackActions {

	private final BackendServer server;
	/** "userId/activityId" -> points {c_addr_longitude, c_addr_latitude, c_create_time}; guarded by server */
	private final Map<String, List<Map<String, Object>>> tracks = new LinkedHashMap<String, List<Map<String, Object>>>();

	TrackActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("activityAction.addUserFootprint", this::addUserFootprint);
		server.on("activityAction.findUserFootprint", this::findUserFootprint);
	}

	/**
	 * Param json: {n_user_id, n_activity_id, c_create_time (of the last point), c_status,
	 * c_consuming_time, c_mileage, datalist: the points, as an array or its JSON text, each an
	 * object or its JSON text with c_addr_longitude and c_addr_latitude}. Appends the points to the user's track.
	 */
	private Object addUserFootprint(Request request) throws ActionException {
		try {
			JSONObject json = new JSONObject(request.required("json", "没有轨迹数据"));
			User user = server.userById(json.optString("n_user_id"));
			if (user == null || server.activity(json.optString("n_activity_id")) == null) {
				throw ActionException.fail("用户或活动不存在");
			}
			Object list = json.get("datalist");
			JSONArray points = list instanceof JSONArray ? (JSONArray) list : new JSONArray(list.toString());
			synchronized (server) {
				List<Map<String, Object>> track = tracks.computeIfAbsent(user.id() + "/" + json.optString("n_activity_id"),
						key -> new ArrayList<Map<String, Object>>());
				for (int i = 0; i < points.length(); i++) {
					Object item = points.get(i);
					JSONObject point = item instanceof JSONObject ? (JSONObject) item : new JSONObject(item.toString());
					track.add(BackendServer.map("c_addr_longitude", point.getDouble("c_addr_longitude"),
							"c_addr_latitude", point.getDouble("c_addr_latitude"), "c_create_time", json.optString("c_create_time")));
				}
			}
			return Reply.ok(null, "上传轨迹成功");
		} catch (JSONException e) {
			throw ActionException.fail("轨迹数据格式错误");
		}
	}

	/** Params: n_user_id, n_activity_id. Data: {datalist: the user's points, in upload order}. */
	private Object findUserFootprint(Request request) {
		synchronized (server) {
			List<Map<String, Object>> track = tracks.get(request.text("n_user_id") + "/" + request.text("n_activity_id"));
			return BackendServer.map("datalist", track == null ? new ArrayList<Object>() : new ArrayList<Object>(track));
		}
	}
}

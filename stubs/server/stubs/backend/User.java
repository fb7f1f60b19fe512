package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user held by the server. The profile is kept under the wire keys the app reads
 * (c_user_name, c_city_name, c_frogcoin_count, ...), so new keys need no new field here: use
 * {@link #set(String, Object)}. The password is kept apart and never sent.
 */
public final class User implements Json.JsonValue {

	private final BackendServer server;
	private final long id;
	private String password;
	private final LinkedHashMap<String, Object> fields = new LinkedHashMap<String, Object>();

	User(BackendServer server, long id, String userNo, String account, String password) {
		this.server = server;
		this.id = id;
		this.password = password;
		fields.put("n_user_id", id);
		fields.put("c_user_no", userNo);
		fields.put("n_userinfo_id", id);
		fields.put("c_user_accounts", account);
		fields.put("c_user_phone", BackendServer.isPhone(account) ? account : "");
		fields.put("c_user_name", "");
		fields.put("c_user_nick", "");
		fields.put("c_user_sex", 0);
		fields.put("c_user_portrait", "");
		fields.put("c_user_avatar", "");
		fields.put("c_user_idcard", "");
		fields.put("c_user_idcard_org", "");
		fields.put("c_idcard_type", "");
		fields.put("c_city_name", "");
		fields.put("n_city_id", "");
		fields.put("c_size", 0);
		fields.put("c_all_mileage", 0);
		fields.put("c_consuming_time", 0);
		fields.put("c_all_co_section", 0);
		fields.put("c_user_frog_type", 0);
		fields.put("c_card_lock", 0);
		fields.put("c_name_lock", 0);
		fields.put("c_account_lock", 0);
		fields.put("c_phone_lock", 0);
		fields.put("c_sex_lock", 0);
		fields.put("c_frogcoin_count", 0);
		fields.put("c_bell_status", 1);
		fields.put("allow_create_group_count", 0);
	}

	public long id() {
		return id;
	}

	public synchronized String userNo() {
		return str("c_user_no");
	}

	/** The login name given at creation (c_user_accounts). */
	public synchronized String account() {
		return str("c_user_accounts");
	}

	public synchronized String phone() {
		return str("c_user_phone");
	}

	public synchronized String name() {
		return str("c_user_name");
	}

	public synchronized String cityName() {
		return str("c_city_name");
	}

	public synchronized String cityId() {
		return str("n_city_id");
	}

	public synchronized boolean checkPassword(String candidate) {
		return password != null && password.equals(candidate);
	}

	/** False for a user seeded without one (pre-registered, not yet claimed). */
	public synchronized boolean hasPassword() {
		return password != null;
	}

	/** Sets the password, which the server's listener (the chat server) learns too. */
	public User setPassword(String password) {
		synchronized (this) {
			this.password = password;
		}
		server.passwordSet(this, password);
		return this;
	}

	/** Any profile value under its wire key; null removes nothing, it is sent as JSON null. */
	public synchronized User set(String key, Object value) {
		if ("n_user_id".equals(key)) {
			throw new IllegalArgumentException("n_user_id is fixed");
		}
		fields.put(key, value);
		return this;
	}

	public synchronized Object get(String key) {
		return fields.get(key);
	}

	public User setName(String name) {
		return set("c_user_name", name);
	}

	public User setNick(String nick) {
		return set("c_user_nick", nick);
	}

	public User setPhone(String phone) {
		return set("c_user_phone", phone);
	}

	/** 1 or 0 as the app reads c_user_sex. */
	public User setSex(int sex) {
		return set("c_user_sex", sex);
	}

	public User setFrogCoins(double coins) {
		return set("c_frogcoin_count", coins);
	}

	public synchronized User setCity(String cityId, String cityName) {
		fields.put("n_city_id", cityId == null ? "" : cityId);
		fields.put("c_city_name", cityName == null ? "" : cityName);
		return this;
	}

	public User setCity(City city) {
		return setCity(city.id(), city.name());
	}

	/** A copy of the profile as sent to the app (no password). */
	public synchronized Map<String, Object> profile() {
		return new LinkedHashMap<String, Object>(fields);
	}

	@Override
	public Object toJson() {
		return profile();
	}

	private String str(String key) {
		Object value = fields.get(key);
		return value == null ? "" : value.toString();
	}

	@Override
	public synchronized String toString() {
		return "User" + fields;
	}
}

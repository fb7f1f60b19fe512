package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend stand-in: an HTTP server on 127.0.0.1 holding its data in memory.
 *
 * <p>Wire protocol: every call is a POST to {@link #baseUrl()} (any path), its body form-encoded
 * (or multipart/form-data with file parts); the param "action" names the operation. The reply is
 * always HTTP 200 with {"status": int, "info": text, "data": any}; status 10000 is success.
 * Uploaded files are kept and served back by GET under /frog/files/ (and /files/); a size variant
 * the app asks for (a_150x150.jpg) is served as its picture (a.jpg).
 *
 * <p>Actions live in small classes (UserActions, CityActions, ...) that register one handler
 * per action name with {@link #on(String, Handler)}.
 */
public final class BackendServer {

	public static final int STATUS_SUCCESS = 10000;
	/** A business failure: the app shows the info text. */
	public static final int STATUS_FAIL = 10001;
	/** A list page past the end: the app keeps what it shows and stops paging. */
	public static final int STATUS_NO_MORE_DATA = 60039;
	public static final int STATUS_UNKNOWN_ACTION = 404;
	public static final int STATUS_ERROR = 500;

	static final String BASE_PATH = "/frog/";
	static final String FILES_PATH = BASE_PATH + "files/";

	/** One action: reads the request, returns the data (or a {@link Reply}), or throws a failure. */
	public interface Handler {
		Object handle(Request request) throws ActionException;
	}

	private final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();

	// ---- held data; all guarded by "this" ----
	private final LinkedHashMap<Long, User> users = new LinkedHashMap<Long, User>();
	private final LinkedHashMap<String, City> cities = new LinkedHashMap<String, City>();
	private final Map<String, String> phoneCodes = new LinkedHashMap<String, String>();
	private final Map<String, AppVersion> versions = new LinkedHashMap<String, AppVersion>();
	private final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
	private final List<Request> requests = new ArrayList<Request>();
	private final LinkedHashMap<Long, Activity> activities = new LinkedHashMap<Long, Activity>();
	/** user id -> friend ids, in order of befriending; always kept both ways */
	private final Map<Long, LinkedHashSet<Long>> friends = new LinkedHashMap<Long, LinkedHashSet<Long>>();
	/** Orders of every kind (c_topup_type 0 activity, 1 frog coins, 2 goods), oldest first. */
	private final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
	private long nextPayId = 1;
	/** Told (user number, password) of each user added and each password set, e.g. the chat server. */
	private volatile BiConsumer<String, String> userListener;
	private ChatPush chatPush;
	private String serviceContactName = "小青蛙";
	private String serviceContactPhoto = "";
	private long nextUserId = 1;
	private long nextActivityId = 1;
	private long nextUserNo = 10000001L;
	/** Across servers, as a file host's names are: the app keeps downloads under the file's name. */
	private static final AtomicInteger nextFileNo = new AtomicInteger(1);

	private final SecureRandom random = new SecureRandom();
	private volatile boolean verbose;

	/** The store's goods, addresses and mall orders; the frog coin top-ups. */
	public final StoreActions store = new StoreActions(this);
	public final FrogCoinActions frogCoins = new FrogCoinActions(this);

	private HttpServer http;
	/** The associations (clubs), their members, requests and announcements. */
	public final AssociationActions associations;
	private ExecutorService executor;

	/** The users' chat settings (no disturb). */
	public final ChatActions chatSettings = new ChatActions(this);
	/** The friend circle's posts, likes and comments. */
	public final CircleActions circle = new CircleActions(this);
	public final FriendActions friendData = new FriendActions(this);
	private FriendsListener friendsListener = (userNo, friendNo, friends) -> { };
	/** The chat groups (rooms of the chat server), their owners and members. */
	public final RoomActions rooms;
	public final OnSiteActions onSite;
	public final LiveActions live;
	public final ReviewActions reviews;
	public final RescueActions rescues;
	public final GroupAlbumActions groupAlbums = new GroupAlbumActions(this).install();

	private BackendServer() {
		new VersionActions(this).install();
		new UserActions(this).install();
		new CityActions(this).install();
		new FileActions(this).install();
		new ActivityActions(this).install();
		new RosterActions(this).install();
		new AccountActions(this).install();
		new SystemActions(this).install();
		new HonorActions(this).install();
		new OrderActions(this).install();
		new TrackActions(this).install();
		new SignupActions(this).install();
		new PayActions(this).install();
		circle.install();
		chatSettings.install();
		associations = new AssociationActions(this).install();
		store.install();
		frogCoins.install();
		rooms = new RoomActions(this).install();
		friendData.install();
		onSite = new OnSiteActions(this).install();
		live = new LiveActions(this).install();
		reviews = new ReviewActions(this).install();
		rescues = new RescueActions(this).install();
		seedDefaults();
	}

	/** Starts a server on 127.0.0.1; port 0 picks a free one. Default cities and version are seeded. */
	public static BackendServer start(int port) {
		BackendServer server = new BackendServer();
		try {
			server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
		}
		final AtomicInteger threadNo = new AtomicInteger();
		server.executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "frog-backend-" + threadNo.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		});
		server.http.setExecutor(server.executor);
		server.http.createContext("/", server::serve);
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** e.g. "http://127.0.0.1:8088/frog/" */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + BASE_PATH;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			executor.shutdownNow();
		}
	}

	/** Prints one line per call (and sent SMS codes) to stdout. */
	public BackendServer setVerbose(boolean verbose) {
		this.verbose = verbose;
		return this;
	}

	public static void main(String[] args) {
		int port = Integer.parseInt(System.getProperty("frog.backend.port", "8088"));
		BackendServer server = start(port).setVerbose(true);
		// frog.backend.users=account:password,account:password seeds users (default one demo user).
		String seed = System.getProperty("frog.backend.users", "13800138000:123456");
		for (String pair : seed.split(",")) {
			int colon = pair.indexOf(':');
			if (colon > 0) {
				User user = server.addUser(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
				System.out.println("user " + user.account() + " id=" + user.id() + " no=" + user.userNo());
			}
		}
		String version = System.getProperty("frog.backend.version");
		if (version != null) {
			server.setVersion(version, "/apk/frog-" + version + ".apk", "新版本 " + version, false, 0f);
		}
		System.out.println(server.baseUrl());
	}

	// ====================================================================================
	// Java API: seeding and inspection for tests and the start command
	// ====================================================================================

	/** Registers (or replaces) the handler of one action. */
	public void on(String action, Handler handler) {
		handlers.put(action, handler);
	}

	public Set<String> actions() {
		return new TreeSet<String>(handlers.keySet());
	}

	/**
	 * Creates a user who logs in with the account (a phone number, also stored as c_user_phone,
	 * or any account name) and password. Throws IllegalArgumentException if the account is taken.
	 */
	public synchronized User addUser(String account, String password) {
		if (account == null || account.trim().isEmpty()) {
			throw new IllegalArgumentException("empty account");
		}
		account = account.trim();
		if (user(account) != null) {
			throw new IllegalArgumentException("account exists: " + account);
		}
		User user = new User(this, nextUserId++, String.valueOf(nextUserNo++), account, password);
		users.put(user.id(), user);
		passwordSet(user, password);
		return user;
	}

	/** Tells the listener of the user's new password (none for a user seeded without one). */
	void passwordSet(User user, String password) {
		BiConsumer<String, String> listener = userListener;
		if (listener != null && password != null) {
			listener.accept(user.userNo(), password);
		}
	}

	/** A chat message sent through the chat server: from, to (user numbers), subject, body, properties. */
	public interface ChatPush {
		void send(String from, String to, String subject, String body, Map<String, String> properties);
	}

	/** Where {@link #push} sends the backend's notices (the chat server); none: they are dropped. */
	public synchronized void onChatPush(ChatPush push) {
		chatPush = push;
	}

	/** Pushes a notice to a user through the chat server, as the app's subjects say (6 friend notice, ...). */
	public void push(String from, String to, String subject, String body, Map<String, String> properties) {
		ChatPush push;
		synchronized (this) {
			push = chatPush;
		}
		if (push != null) {
			push.send(from, to, subject, body, properties);
		}
	}

	/** Tells the listener of each user added and each password set from now on: (user number, password). */
	public synchronized void onUserAdded(BiConsumer<String, String> listener) {
		userListener = listener;
	}

	/** The user whose phone, account name or user number is the given text, or null. */
	public synchronized User user(String account) {
		if (account == null) {
			return null;
		}
		String key = account.trim();
		if (key.isEmpty()) {
			return null;
		}
		for (User user : users.values()) {
			if (key.equals(user.phone()) || key.equals(user.account()) || key.equals(user.userNo())) {
				return user;
			}
		}
		return null;
	}

	public synchronized User userById(long id) {
		return users.get(id);
	}

	/** The user of an n_user_id param text, or null. */
	public synchronized User userById(String id) {
		try {
			return id == null ? null : users.get(Long.parseLong(id.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public synchronized List<User> users() {
		return new ArrayList<User>(users.values());
	}

	/** Adds (or renames) a city of the list; id is n_city_id. */
	public synchronized City addCity(String id, String name) {
		City city = new City(id, name);
		cities.put(id, city);
		return city;
	}

	public synchronized City city(String id) {
		return id == null ? null : cities.get(id.trim());
	}

	/** The city named exactly, or named with/without the trailing 市, or null. */
	public synchronized City cityByName(String name) {
		if (name == null || name.trim().isEmpty()) {
			return null;
		}
		String bare = stripCitySuffix(name.trim());
		for (City city : cities.values()) {
			if (stripCitySuffix(city.name()).equals(bare)) {
				return city;
			}
		}
		return null;
	}

	public synchronized List<City> cities() {
		return new ArrayList<City>(cities.values());
	}

	public synchronized void clearCities() {
		cities.clear();
	}

	/**
	 * Adds an activity starting a week from now and lasting 4 hours; see
	 * {@link #addActivity(String, String, long, long)}.
	 */
	public Activity addActivity(String name, String city) {
		long start = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
		return addActivity(name, city, start, start + 4L * 3600 * 1000);
	}

	/**
	 * Adds an activity (status 1 = signing up, listed live, {@link Activity#DEFAULT_QUOTA} places, no participants) and gives
	 * it the next id (1, 2, ...). The city is a listed n_city_id, or a name matched against the
	 * list with or without 市 (stored with the listed id and name), or any other name (stored with
	 * an empty id); null or "" leaves it without a city. Times are epoch milliseconds. Activities
	 * are listed in the order added.
	 */
	public synchronized Activity addActivity(String name, String city, long startTime, long endTime) {
		if (name == null || name.trim().isEmpty()) {
			throw new IllegalArgumentException("empty activity name");
		}
		String cityId = "";
		String cityName = "";
		if (city != null && !city.trim().isEmpty()) {
			City listed = city(city);
			if (listed == null) {
				listed = cityByName(city);
			}
			if (listed != null) {
				cityId = listed.id();
				cityName = listed.name();
			} else {
				cityName = city.trim();
			}
		}
		Activity activity = new Activity(nextActivityId++, name.trim(), cityId, cityName, startTime, endTime);
		activities.put(activity.id(), activity);
		return activity;
	}

	public synchronized Activity activity(long id) {
		return activities.get(id);
	}

	/** The activity of an n_activity_id param text, or null. */
	public synchronized Activity activity(String id) {
		try {
			return id == null ? null : activities.get(Long.parseLong(id.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Every activity, in the order added. */
	public synchronized List<Activity> activities() {
		return new ArrayList<Activity>(activities.values());
	}

	public synchronized boolean removeActivity(Activity activity) {
		return activities.remove(activity.id()) != null;
	}

	public synchronized void clearActivities() {
		activities.clear();
	}

	/** Makes the two users friends of each other (a no-op when they already are). */
	public synchronized void makeFriends(User a, User b) {
		if (a.id() == b.id()) {
			throw new IllegalArgumentException("a user cannot befriend himself");
		}
		if (users.get(a.id()) != a || users.get(b.id()) != b) {
			throw new IllegalArgumentException("not a user of this server");
		}
		boolean added = friendIds(a.id()).add(b.id());
		if (friendIds(b.id()).add(a.id()) || added) {
			friendsListener.changed(a.userNo(), b.userNo(), true);
		}
	}

	/** Ends the friendship both ways; false when they were not friends. */
	public synchronized boolean unfriend(User a, User b) {
		boolean removed = friendIds(a.id()).remove(b.id());
		removed = friendIds(b.id()).remove(a.id()) || removed;
		if (removed) {
			friendsListener.changed(a.userNo(), b.userNo(), false);
		}
		return removed;
	}

	/** Told of each friendship made or ended here (user numbers), so the chat server's rosters follow. */
	public interface FriendsListener {
		void changed(String userNo, String friendNo, boolean friends);
	}

	public synchronized void onFriendsChanged(FriendsListener listener) {
		friendsListener = listener;
	}

	/** The chat server's word that two users (user numbers) are now friends or not. */
	public synchronized void friendsChanged(String userNo, String friendNo, boolean friends) {
		User a = user(userNo);
		User b = user(friendNo);
		if (a == null || b == null || a == b) {
			return;
		}
		if (friends) {
			makeFriends(a, b);
		} else {
			unfriend(a, b);
		}
	}

	public synchronized boolean areFriends(User a, User b) {
		return friendIds(a.id()).contains(b.id());
	}

	/** The user's friends, in the order befriended (a new user has none). */
	public synchronized List<User> friends(User user) {
		List<User> result = new ArrayList<User>();
		for (Long id : friendIds(user.id())) {
			User friend = users.get(id);
			if (friend != null) {
				result.add(friend);
			}
		}
		return Collections.unmodifiableList(result);
	}

	private LinkedHashSet<Long> friendIds(long userId) {
		LinkedHashSet<Long> ids = friends.get(userId);
		if (ids == null) {
			ids = new LinkedHashSet<Long>();
			friends.put(userId, ids);
		}
		return ids;
	}

	/**
	 * The built-in customer-service contact ("小青蛙") that rosterAction.myRosters names in
	 * customer_small_frog_name / customer_small_frog_photo; the app shows it as the "-110" row.
	 */
	public synchronized void setServiceContact(String name, String photo) {
		serviceContactName = name == null ? "" : name;
		serviceContactPhoto = photo == null ? "" : photo;
	}

	public synchronized String serviceContactName() {
		return serviceContactName;
	}

	public synchronized String serviceContactPhoto() {
		return serviceContactPhoto;
	}

	/**
	 * Adds an unpaid, valid order of the user (n_pay_id, n_user_id, c_topup_type, c_quantity 1,
	 * c_status 0, c_validity_status 1, c_time_create now, c_pay_number) with the given wire fields
	 * on top.
	 */
	public synchronized Map<String, Object> addOrder(User user, String topupType, Object... fields) {
		long id = nextPayId();
		Map<String, Object> order = map("n_pay_id", id, "n_user_id", user.id(), "c_topup_type", topupType, "c_quantity", 1, "c_status", 0,
				"c_validity_status", 1, "c_time_create", System.currentTimeMillis(),
				"c_pay_number", String.format(Locale.ROOT, "P%010d", id));
		order.putAll(map(fields));
		keepOrder(order);
		return order;
	}

	/** The next n_pay_id: every kind of order takes its id from here, so that ids never clash. */
	synchronized long nextPayId() {
		return nextPayId++;
	}

	/** Lists an order record that its module holds (and may update), for payAction.findOrderList. */
	synchronized void keepOrder(Map<String, Object> order) {
		orders.add(order);
	}

	/** The order record of an n_pay_id, or null. */
	synchronized Map<String, Object> order(String payId) {
		for (Map<String, Object> order : orders) {
			if (String.valueOf(order.get("n_pay_id")).equals(payId)) {
				return order;
			}
		}
		return null;
	}

	/** Every order, oldest first. */
	public synchronized List<Map<String, Object>> orders() {
		return new ArrayList<Map<String, Object>>(orders);
	}

	/** Marks the order paid (c_status 1). */
	synchronized void markOrderPaid(long payId) {
		for (Map<String, Object> order : orders) {
			if (String.valueOf(order.get("n_pay_id")).equals(String.valueOf(payId))) {
				order.put("c_status", 1);
			}
		}
	}

	synchronized boolean removeOrder(String payId) {
		return orders.removeIf(order -> String.valueOf(order.get("n_pay_id")).equals(payId));
	}

	/** Publishes the newest "apk" build. */
	public void setVersion(String version, String url, String remark, boolean compulsory, float size) {
		setVersion("apk", new AppVersion(version, url, remark, compulsory, size));
	}

	/** Publishes the newest build of a type; null removes it (the call then fails). */
	public synchronized void setVersion(String type, AppVersion version) {
		if (version == null) {
			versions.remove(type);
		} else {
			versions.put(type, version);
		}
	}

	public synchronized AppVersion version(String type) {
		return versions.get(type);
	}

	/** The last code sent to the phone by userAction.getRegPhoneCode (as if read from the SMS), or null. */
	public synchronized String lastCode(String phone) {
		return phone == null ? null : phoneCodes.get(phone.trim());
	}

	/** Generates, keeps and "sends" a new 6-digit code for the phone. */
	synchronized String sendCode(String phone) {
		String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
		phoneCodes.put(phone, code);
		if (verbose) {
			System.out.println("[sms] " + phone + " 验证码 " + code);
		}
		return code;
	}

	/** True and the code is used up when it is the one last sent to the phone. */
	synchronized boolean useCode(String phone, String code) {
		String sent = phoneCodes.get(phone);
		if (sent == null || !sent.equals(code)) {
			return false;
		}
		phoneCodes.remove(phone);
		return true;
	}

	/** Keeps the bytes and returns the path they are served at, e.g. "/frog/files/1-a.jpg". */
	public synchronized String storeFile(String filename, String contentType, byte[] bytes) {
		String name = nextFileNo.getAndIncrement() + "-" + safeName(filename);
		if (contentType == null || contentType.isEmpty() || "application/octet-stream".equals(contentType)) {
			String guessed = URLConnection.guessContentTypeFromName(name);
			contentType = guessed == null ? "application/octet-stream" : guessed;
		}
		files.put(name, new StoredFile(contentType, bytes.clone()));
		return FILES_PATH + name;
	}

	/** The bytes stored at a path from {@link #storeFile} (or its file name), or null. */
	public synchronized byte[] file(String path) {
		StoredFile file = files.get(path.substring(path.lastIndexOf('/') + 1));
		return file == null ? null : file.bytes.clone();
	}

	/** Every call received so far (decoded), oldest first. */
	public synchronized List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	/** The calls received for one action, oldest first. */
	public synchronized List<Request> requests(String action) {
		List<Request> result = new ArrayList<Request>();
		for (Request request : requests) {
			if (action.equals(request.action())) {
				result.add(request);
			}
		}
		return result;
	}

	public synchronized void clearRequests() {
		requests.clear();
	}

	private void seedDefaults() {
		String[][] defaults = {
				{ "330100", "杭州市" }, { "110100", "北京市" }, { "310100", "上海市" },
				{ "440100", "广州市" }, { "440300", "深圳市" }, { "320100", "南京市" },
				{ "320500", "苏州市" }, { "510100", "成都市" }, { "420100", "武汉市" },
				{ "610100", "西安市" }, };
		for (String[] city : defaults) {
			addCity(city[0], city[1]);
		}
		setVersion("1.0", "/apk/frog-1.0.apk", "首个版本", false, 0f);
	}

	// ====================================================================================
	// HTTP
	// ====================================================================================

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
			String path = exchange.getRequestURI().getPath();
			if ("POST".equals(method)) {
				answerCall(exchange);
			} else if (("GET".equals(method) || "HEAD".equals(method))
					&& (path.startsWith(FILES_PATH) || path.startsWith("/files/"))) {
				answerFile(exchange, path, "HEAD".equals(method));
			} else if ("GET".equals(method) && path.startsWith(BASE_PATH.substring(0, BASE_PATH.length() - 1))) {
				send(exchange, 200, "text/plain; charset=UTF-8",
						"frog backend stand-in; POST form params with action=...\n".getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 404, "text/plain; charset=UTF-8", "not found\n".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Throwable t) {
			t.printStackTrace();
			try {
				send(exchange, 200, "application/json; charset=UTF-8",
						Reply.of(STATUS_ERROR, "服务器内部错误", null).toJson().getBytes(StandardCharsets.UTF_8));
			} catch (Throwable ignored) {
				// the reply may already be under way
			}
		} finally {
			exchange.close();
		}
	}

	private void answerCall(HttpExchange exchange) throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		Charset charset = charsetOf(contentType);
		Map<String, String> params = new LinkedHashMap<String, String>();
		Map<String, Request.UploadedFile> uploads = new LinkedHashMap<String, Request.UploadedFile>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			parseForm(query, charset, params);
		}
		if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
			parseMultipart(body, contentType, charset, params, uploads);
		} else {
			parseForm(new String(body, charset), charset, params);
		}
		// A call without an action (the pay sign host's .do paths, an empty one to the chat room
		// admin's mucRoom) is named by its last path segment.
		if (params.get("action") == null || params.get("action").isEmpty()) {
			params.put("action", exchange.getRequestURI().getPath().replaceAll(".*/", ""));
		}
		Reply reply = dispatch(new Request(params, uploads));
		send(exchange, 200, "application/json; charset=UTF-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the action of one decoded call (also usable without HTTP). */
	public Reply dispatch(Request request) {
		synchronized (this) {
			requests.add(request);
		}
		String action = request.action();
		Handler handler = action == null ? null : handlers.get(action.trim());
		Reply reply;
		if (handler == null) {
			String name = action == null ? "" : action;
			System.err.println("[backend] 未知操作: " + name + " " + request.params());
			reply = Reply.of(STATUS_UNKNOWN_ACTION, "未知操作: " + name, null);
		} else {
			try {
				Object result = handler.handle(request);
				reply = result instanceof Reply ? (Reply) result : Reply.ok(result, "操作成功");
			} catch (ActionException e) {
				reply = Reply.of(e.status(), e.info(), null);
			} catch (RuntimeException e) {
				System.err.println("[backend] " + action + " failed on " + request.params());
				e.printStackTrace();
				reply = Reply.of(STATUS_ERROR, "服务器内部错误", null);
			}
		}
		if (verbose) {
			System.out.println("[backend] " + request + " -> " + reply.status() + " " + reply.info());
		}
		return reply;
	}

	private void answerFile(HttpExchange exchange, String path, boolean headOnly) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		StoredFile file;
		synchronized (this) {
			file = files.get(name);
			if (file == null) {
				// a size variant the app asks for (a.jpg as a_150x150.jpg) is that picture
				file = files.get(name.replaceFirst("_[0-9]+x[0-9]+(\\.jpg)$", "$1"));
			}
		}
		if (file == null) {
			send(exchange, 404, "text/plain; charset=UTF-8", "no such file\n".getBytes(StandardCharsets.UTF_8));
		} else if (headOnly) {
			exchange.getResponseHeaders().set("Content-Type", file.contentType);
			exchange.sendResponseHeaders(200, -1);
		} else {
			send(exchange, 200, file.contentType, file.bytes);
		}
	}

	private static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	private static Charset charsetOf(String contentType) {
		if (contentType != null) {
			Matcher m = Pattern.compile("charset=\"?([^;\"\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
			if (m.find()) {
				try {
					return Charset.forName(m.group(1));
				} catch (RuntimeException ignored) {
					// fall back to UTF-8
				}
			}
		}
		return StandardCharsets.UTF_8;
	}

	private static void parseForm(String form, Charset charset, Map<String, String> into) throws UnsupportedEncodingException {
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, charset.name()), URLDecoder.decode(value, charset.name()));
		}
	}

	private void parseMultipart(byte[] body, String contentType, Charset charset, Map<String, String> params,
			Map<String, Request.UploadedFile> uploads) {
		Matcher bm = Pattern.compile("boundary=\"?([^;\"]+)\"?", Pattern.CASE_INSENSITIVE).matcher(contentType);
		if (!bm.find()) {
			return;
		}
		byte[] delimiter = ("--" + bm.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break; // closing delimiter
			}
			start = skipLineBreak(body, start);
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			int end = next;
			if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
				end -= 2;
			} else if (end >= 1 && body[end - 1] == '\n') {
				end -= 1;
			}
			readPart(body, start, end, charset, params, uploads);
			pos = next;
		}
	}

	private void readPart(byte[] body, int start, int end, Charset charset, Map<String, String> params,
			Map<String, Request.UploadedFile> uploads) {
		int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
		int contentStart;
		if (headerEnd >= 0 && headerEnd < end) {
			contentStart = headerEnd + 4;
		} else {
			headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0 || headerEnd >= end) {
				return;
			}
			contentStart = headerEnd + 2;
		}
		String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
		String name = null;
		String filename = null;
		String partType = null;
		for (String line : headers.split("\r?\n")) {
			String lower = line.toLowerCase(Locale.ROOT);
			if (lower.startsWith("content-disposition:")) {
				name = headerParam(line, "name");
				filename = headerParam(line, "filename");
			} else if (lower.startsWith("content-type:")) {
				partType = line.substring(line.indexOf(':') + 1).trim();
			}
		}
		if (name == null) {
			return;
		}
		byte[] content = new byte[Math.max(0, end - contentStart)];
		System.arraycopy(body, contentStart, content, 0, content.length);
		if (filename == null) {
			params.put(name, new String(content, charset));
		} else {
			String path = storeFile(filename, partType, content);
			uploads.put(name, new Request.UploadedFile(name, filename, partType, content, path));
		}
	}

	private static String headerParam(String line, String key) {
		Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(line);
		if (m.find()) {
			return m.group(1);
		}
		m = Pattern.compile("(?:^|[;\\s])" + key + "=([^;\\s]*)", Pattern.CASE_INSENSITIVE).matcher(line);
		return m.find() ? m.group(1) : null;
	}

	private static int skipLineBreak(byte[] body, int at) {
		if (at + 1 < body.length && body[at] == '\r' && body[at + 1] == '\n') {
			return at + 2;
		}
		if (at < body.length && body[at] == '\n') {
			return at + 1;
		}
		return at;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ====================================================================================
	// helpers for the action classes
	// ====================================================================================

	/** Mainland mobile number: 11 digits starting with 1. */
	static boolean isPhone(String text) {
		return text != null && text.matches("1\\d{10}");
	}

	static String stripCitySuffix(String name) {
		return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	private static String safeName(String filename) {
		if (filename == null) {
			return "file";
		}
		String base = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
		String safe = base.replaceAll("[^A-Za-z0-9._-]", "_");
		return safe.isEmpty() ? "file" : safe;
	}

	/** Small ordered-map builder for replies: map("k1", v1, "k2", v2). */
	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
		}
		return map;
	}

	private static final class StoredFile {
		final String contentType;
		final byte[] bytes;

		StoredFile(String contentType, byte[] bytes) {
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}
}

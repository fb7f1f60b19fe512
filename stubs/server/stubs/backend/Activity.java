package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * An activity held by the server, created by {@link BackendServer#addActivity}. Times are epoch
 * milliseconds (the app reads c_start_time with Long.valueOf). Status as the app reads f_status:
 * 1 = signing up (the default), 2 = ended. Participants are users signed up, each with a signup
 * number ("0001", "0002", ... in order of signing up) sent as c_number to that user; companions
 * (a user's contacts signed up with him) get numbers from the same count and fill the same quota.
 */
public final class Activity {

	public static final int STATUS_SIGNING_UP = 1;
	public static final int STATUS_ENDED = 2;
	/** Places of a new activity: the app counts an activity without places as full. */
	public static final int DEFAULT_QUOTA = 100;

	private final long id;
	private String name;
	private String cityId;
	private String cityName;
	private long startTime;
	private long endTime;
	private int status = STATUS_SIGNING_UP;
	private String imageUrl = "";
	private float length;
	private int quota = DEFAULT_QUOTA;
	private boolean clothes;
	private boolean insurance;
	private String helpPhone = "";
	private boolean live = true;
	/** user id -> signup number, in order of signing up */
	private final LinkedHashMap<Long, String> participants = new LinkedHashMap<Long, String>();
	private int nextSignupNo = 1;
	/** companion (contact) id -> signup number: people a user signed up beside himself */
	private final LinkedHashMap<Long, String> companions = new LinkedHashMap<Long, String>();
	/** detail fields under the wire keys activityAction.getActivityInfo sends (c_activity_addr, ...) */
	private final LinkedHashMap<String, Object> details = new LinkedHashMap<String, Object>();
	/** route points {latitude, longitude}, in order */
	private final List<double[]> track = new ArrayList<double[]>();

	Activity(long id, String name, String cityId, String cityName, long startTime, long endTime) {
		this.id = id;
		this.name = name;
		this.cityId = cityId == null ? "" : cityId;
		this.cityName = cityName == null ? "" : cityName;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public long id() {
		return id;
	}

	public synchronized String name() {
		return name;
	}

	/** n_city_id of a listed city, or "" for a city not in the list (or none). */
	public synchronized String cityId() {
		return cityId;
	}

	public synchronized String cityName() {
		return cityName;
	}

	public synchronized long startTime() {
		return startTime;
	}

	public synchronized long endTime() {
		return endTime;
	}

	public synchronized int status() {
		return status;
	}

	public synchronized String imageUrl() {
		return imageUrl;
	}

	/** Route length (c_activity_long). */
	public synchronized float length() {
		return length;
	}

	/** Most participants; 0 = no limit. */
	public synchronized int quota() {
		return quota;
	}

	public synchronized boolean clothes() {
		return clothes;
	}

	public synchronized boolean insurance() {
		return insurance;
	}

	public synchronized String helpPhone() {
		return helpPhone;
	}

	/** Whether it is listed by activityAction.findActivityLiveList (default true). */
	public synchronized boolean live() {
		return live;
	}

	public synchronized Activity setName(String name) {
		this.name = name == null ? "" : name;
		return this;
	}

	public synchronized Activity setCity(String cityId, String cityName) {
		this.cityId = cityId == null ? "" : cityId;
		this.cityName = cityName == null ? "" : cityName;
		return this;
	}

	public Activity setCity(City city) {
		return setCity(city.id(), city.name());
	}

	public synchronized Activity setTimes(long startTime, long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
		return this;
	}

	public synchronized Activity setStatus(int status) {
		this.status = status;
		return this;
	}

	public synchronized Activity setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl == null ? "" : imageUrl;
		return this;
	}

	public synchronized Activity setLength(float length) {
		this.length = length;
		return this;
	}

	public synchronized Activity setQuota(int quota) {
		this.quota = Math.max(0, quota);
		return this;
	}

	public synchronized Activity setClothes(boolean clothes) {
		this.clothes = clothes;
		return this;
	}

	public synchronized Activity setInsurance(boolean insurance) {
		this.insurance = insurance;
		return this;
	}

	public synchronized Activity setHelpPhone(String helpPhone) {
		this.helpPhone = helpPhone == null ? "" : helpPhone;
		return this;
	}

	public synchronized Activity setLive(boolean live) {
		this.live = live;
		return this;
	}

	/**
	 * Signs the user up and returns the signup number (the same one again if already signed up).
	 * Throws IllegalStateException when the quota is reached.
	 */
	public synchronized String addParticipant(User user) {
		String number = participants.get(user.id());
		if (number != null) {
			return number;
		}
		number = nextNumber();
		participants.put(user.id(), number);
		return number;
	}

	/** Signs a companion (a user's contact) up, as {@link #addParticipant}. */
	public synchronized String addCompanion(long contactId) {
		String number = companions.get(contactId);
		if (number == null) {
			number = nextNumber();
			companions.put(contactId, number);
		}
		return number;
	}

	private String nextNumber() {
		if (quota > 0 && participantCount() >= quota) {
			throw new IllegalStateException("activity " + id + " is full (" + quota + ")");
		}
		return String.format(Locale.ROOT, "%04d", nextSignupNo++);
	}

	public synchronized boolean removeCompanion(long contactId) {
		return companions.remove(contactId) != null;
	}

	/** The companion's signup number, or null when not signed up. */
	public synchronized String companionNumber(long contactId) {
		return companions.get(contactId);
	}

	/** A detail field (see {@link #setDetail}), or null. */
	public synchronized Object detail(String key) {
		return details.get(key);
	}

	/** Sets a detail field under its wire key, e.g. c_activity_addr, c_activity_expenditure. */
	public synchronized Activity setDetail(String key, Object value) {
		details.put(key, value);
		return this;
	}

	public synchronized Activity addTrackPoint(double latitude, double longitude) {
		track.add(new double[] { latitude, longitude });
		return this;
	}

	public synchronized List<double[]> track() {
		return new ArrayList<double[]>(track);
	}

	public synchronized boolean removeParticipant(User user) {
		return participants.remove(user.id()) != null;
	}

	/** Ids of the users signed up, in order of signing up. */
	public synchronized List<Long> participantIds() {
		return new ArrayList<Long>(participants.keySet());
	}

	/** Users and companions signed up. */
	public synchronized int participantCount() {
		return participants.size() + companions.size();
	}

	/** The user's signup number, or null when not signed up. */
	public synchronized String signupNumber(long userId) {
		return participants.get(userId);
	}

	/** Places left: quota minus participants, 0 when there is no quota. */
	public synchronized int placesLeft() {
		return quota > 0 ? Math.max(0, quota - participantCount()) : 0;
	}

	@Override
	public synchronized String toString() {
		return "Activity[" + id + " " + name + ", city=" + cityName + "(" + cityId + "), status=" + status
				+ ", participants=" + participants.size() + "]";
	}
}

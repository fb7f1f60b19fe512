package stubs.backend;

/**
 * The newest published build of one type ("apk"), as versionAction.getNewVersion sends it:
 * v_numver, v_url (a path the app appends to its download host), v_remark, v_state (1 =
 * compulsory) and v_size (a number, sent as given).
 */
public final class AppVersion {

	private final String version;
	private final String url;
	private final String remark;
	private final boolean compulsory;
	private final float size;

	public AppVersion(String version, String url, String remark, boolean compulsory, float size) {
		this.version = version;
		this.url = url;
		this.remark = remark;
		this.compulsory = compulsory;
		this.size = size;
	}

	public String version() {
		return version;
	}

	public String url() {
		return url;
	}

	public String remark() {
		return remark;
	}

	public boolean compulsory() {
		return compulsory;
	}

	public float size() {
		return size;
	}

	/**
	 * Compares dotted versions part by part as numbers ("1.10" > "1.9"); missing parts count as
	 * 0, and a part's leading digits are what counts ("2b" is 2).
	 */
	public static int compare(String a, String b) {
		String[] pa = a == null ? new String[0] : a.trim().split("[.]");
		String[] pb = b == null ? new String[0] : b.trim().split("[.]");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			long x = i < pa.length ? leadingNumber(pa[i]) : 0;
			long y = i < pb.length ? leadingNumber(pb[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static long leadingNumber(String part) {
		int end = 0;
		while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
			end++;
		}
		return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
	}

	@Override
	public String toString() {
		return "AppVersion[" + version + ", url=" + url + ", compulsory=" + compulsory + ", size=" + size + "]";
	}
}

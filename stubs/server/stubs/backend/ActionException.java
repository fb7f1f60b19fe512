package stubs.backend;

/** Thrown by a handler to answer with a failure status and the info text the app shows. */
public final class ActionException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int status;

	public ActionException(int status, String info) {
		super(info);
		this.status = status;
	}

	/** A business failure (status {@link BackendServer#STATUS_FAIL}). */
	public static ActionException fail(String info) {
		return new ActionException(BackendServer.STATUS_FAIL, info);
	}

	public int status() {
		return status;
	}

	public String info() {
		return getMessage();
	}
}

package stubs.backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One decoded call: its text params (form fields) and any uploaded files. */
public final class Request {

	private final Map<String, String> params;
	private final Map<String, UploadedFile> files;

	public Request(Map<String, String> params, Map<String, UploadedFile> files) {
		this.params = new LinkedHashMap<String, String>(params);
		this.files = new LinkedHashMap<String, UploadedFile>(files);
	}

	public String action() {
		return param("action");
	}

	/** The param, or null when absent. */
	public String param(String name) {
		return params.get(name);
	}

	/** The param trimmed, or "" when absent. */
	public String text(String name) {
		String value = params.get(name);
		return value == null ? "" : value.trim();
	}

	/** The param trimmed; fails with the given info when absent or blank. */
	public String required(String name, String infoWhenMissing) throws ActionException {
		String value = text(name);
		if (value.isEmpty() || "null".equals(value)) {
			throw ActionException.fail(infoWhenMissing);
		}
		return value;
	}

	public Map<String, String> params() {
		return Collections.unmodifiableMap(params);
	}

	public Map<String, UploadedFile> files() {
		return Collections.unmodifiableMap(files);
	}

	@Override
	public String toString() {
		return "Request" + params + (files.isEmpty() ? "" : " files=" + files.keySet());
	}

	/** A file part of a multipart call; stored on arrival, so {@link #path()} is servable. */
	public static final class UploadedFile {
		private final String field;
		private final String filename;
		private final String contentType;
		private final byte[] bytes;
		private final String path;

		UploadedFile(String field, String filename, String contentType, byte[] bytes, String path) {
			this.field = field;
			this.filename = filename;
			this.contentType = contentType;
			this.bytes = bytes;
			this.path = path;
		}

		public String field() {
			return field;
		}

		public String filename() {
			return filename;
		}

		public String contentType() {
			return contentType;
		}

		public byte[] bytes() {
			return bytes.clone();
		}

		/** The stored path, e.g. "/frog/files/3-photo.jpg", served by GET on the same host. */
		public String path() {
			return path;
		}
	}
}

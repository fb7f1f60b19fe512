package stubs.backend;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

/**
 * A tiny JSON writer (no parser): maps become objects, iterables and arrays become arrays,
 * numbers and booleans are written bare, null becomes null, anything else is written as a string.
 * Integral numbers are written without a fraction ("3", not "3.0"), so the app can read them
 * with Integer.valueOf.
 */
public final class Json {

	private Json() {
	}

	public static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(out, value);
		return out.toString();
	}

	private static void write(StringBuilder out, Object value) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof JsonValue) {
			write(out, ((JsonValue) value).toJson());
		} else if (value instanceof Map) {
			out.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				if (!first) {
					out.append(',');
				}
				first = false;
				string(out, String.valueOf(entry.getKey()));
				out.append(':');
				write(out, entry.getValue());
			}
			out.append('}');
		} else if (value instanceof Iterable) {
			out.append('[');
			Iterator<?> it = ((Iterable<?>) value).iterator();
			boolean first = true;
			while (it.hasNext()) {
				if (!first) {
					out.append(',');
				}
				first = false;
				write(out, it.next());
			}
			out.append(']');
		} else if (value instanceof Object[]) {
			out.append('[');
			Object[] array = (Object[]) value;
			for (int i = 0; i < array.length; i++) {
				if (i > 0) {
					out.append(',');
				}
				write(out, array[i]);
			}
			out.append(']');
		} else if (value instanceof Boolean) {
			out.append(value.toString());
		} else if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			if (Double.isNaN(d) || Double.isInfinite(d)) {
				out.append("null");
			} else {
				out.append(new BigDecimal(value.toString()).stripTrailingZeros().toPlainString());
			}
		} else if (value instanceof Number) {
			out.append(value.toString());
		} else {
			string(out, value.toString());
		}
	}

	private static void string(StringBuilder out, String s) {
		out.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				out.append("\\\"");
				break;
			case '\\':
				out.append("\\\\");
				break;
			case '\n':
				out.append("\\n");
				break;
			case '\r':
				out.append("\\r");
				break;
			case '\t':
				out.append("\\t");
				break;
			case '\b':
				out.append("\\b");
				break;
			case '\f':
				out.append("\\f");
				break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029') {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
		}
		out.append('"');
	}

	/** Implemented by held data objects that know their own wire form. */
	public interface JsonValue {
		Object toJson();
	}
}

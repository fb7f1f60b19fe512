package com.quavalia.frog.system.image;

/**
 * Logging is disabled; all methods are no-ops.
 */
public final class Logger
{
	private static boolean enabled = false;
	private static String tag = "paladin =====> ";

	public static void logWithTag(String logTag, String log)
	{
	}

	/**
	 * Arguments are still built by callers even though nothing is written.
	 */
	public static void log(String log)
	{
	}
	
	public static void logDebug(String log)
	{
	}
}

/*
 * Thin wrappers over android.util.Log, one per level with and without a Throwable, each forwarding
 * tag, message and exception unchanged and returning Log's result. When DEBUG is false every
 * method returns 0 without logging.
 */
package kr.co.talremex.caromscoreboard.utility;

import android.util.Log;

public final class DebugLog {
	/**
	 * Checked at the top of each method; nothing in this class changes it, so every call reaches
	 * Log.
	 */
	private static boolean DEBUG = true;

	// Verbose -v
	public static int v(String tag, String msg) {
		if (!DEBUG) return 0;
		return Log.v(tag, msg);
	}
	
	public static int v(String tag, String msg, Throwable tr) {
		if (!DEBUG) return 0;

		return Log.v(tag, msg, tr);
	}

	// Error -e
	public static int e(String tag, String msg) {
		if (!DEBUG) return 0;

		return Log.e(tag, msg);
	}
		
	public static int e(String tag, String msg, Throwable tr) {
		if (!DEBUG) return 0;

		return Log.e(tag, msg, tr);
	}

	// Warn -w
	public static int w(String tag, String msg) {
		if (!DEBUG) return 0;

		return Log.w(tag, msg);
	}
		
	public static int w(String tag, String msg, Throwable tr) {
		if (!DEBUG) return 0;

		return Log.w(tag, msg, tr);
	}
	
	// Info -i
	public static int i(String tag, String msg) {
		if (!DEBUG) return 0;

		return Log.i(tag, msg);
	}
		
	public static int i(String tag, String msg, Throwable tr) {
		if (!DEBUG) return 0;

		return Log.i(tag, msg, tr);
	}

	// Debug -d
	public static int d(String tag, String msg) {
		if (!DEBUG) return 0;

		return Log.d(tag, msg);
	}
		
	public static int d(String tag, String msg, Throwable tr) {
		if (!DEBUG) return 0;

		return Log.d(tag, msg, tr);
	}
}

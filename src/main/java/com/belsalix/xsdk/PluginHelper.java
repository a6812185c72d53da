/*
 * Thin wrappers that send debug and error lines to Android's Log.
 */
package com.belsalix.xsdk;

import android.util.Log;

public class PluginHelper {
	public static void logD(String tag, String msg){
		Log.d(tag, msg);
	}

	public static void logE(String tag, String msg, Exception e){
		Log.e(tag, msg, e);
	}
}

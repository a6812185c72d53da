package com.belsalix.xsdk;

/**
 * Receives every plugin result; sender is the plugin that reports it.
 */
public interface ActionCallback {
	public void onActionResult(Object sender, int resultCode, String msg);
}

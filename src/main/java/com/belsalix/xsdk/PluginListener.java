package com.belsalix.xsdk;

import android.content.Intent;

/**
 * Lifecycle of the game's activity, passed on to the plugins by PluginWrapper.
 */
public interface PluginListener {
	public void onNewIntent(Intent intent);
	public void onResume();
	public void onPause();
	public void onStop();
	public void onDestroy();
	public void onActivityResult(int requestCode, int resultCode, Intent results);
	public void onRestart();
}

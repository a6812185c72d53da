package com.belsalix.xsdk;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Joins the plugins to the game's activity: the settings in assets/xsdk.properties, plugin
 * creation, the main thread, the activity's lifecycle and the result callback.
 */
public class PluginWrapper {
	private static final String LOG_TAG = "PluginWrapper";
	private static final String SETTINGS_FILE = "xsdk.properties";
	private static final String PLUGINS_KEY = "Plugins";
	private static Activity sActivity;
	private static Vector<PluginListener> sListeners = new Vector<PluginListener>();
	static ActionCallback sCallback;

	/**
	 * Called by the game's activity before any plugin is loaded.
	 */
	public static void init(Activity activity){
		sActivity = activity;
	}

	/**
	 * 支持的插件: the Plugins entry of the settings.
	 */
	public static Vector<String> getSupportPlugins(){
		Vector<String> plugins = new Vector<String>();
		for(String pluginName : readSettings().getProperty(PLUGINS_KEY, "").split(",")){
			plugins.add(pluginName.trim());
		}
		return plugins;
	}

	/**
	 * 开发者信息: every entry of the settings but Plugins.
	 */
	public static Hashtable<String, String> getDeveloperInfo(){
		Properties settings = readSettings();
		Hashtable<String, String> devInfo = new Hashtable<String, String>();
		for(String key : settings.stringPropertyNames()){
			if(!key.equals(PLUGINS_KEY)){
				devInfo.put(key, settings.getProperty(key));
			}
		}
		return devInfo;
	}

	private static Properties readSettings(){
		Properties settings = new Properties();
		try (InputStream in = sActivity.getAssets().open(SETTINGS_FILE)) {
			settings.load(in);
		} catch (IOException e) {
			PluginHelper.logE(LOG_TAG, "can't read " + SETTINGS_FILE, e);
		}
		return settings;
	}

	/**
	 * Builds the plugin at a class path such as com/belsalix/xsdk/chuanshanjia/AdsAdapter with its
	 * (Context) constructor; null when it can't.
	 */
	public static Object initPlugin(String classPath){
		try {
			Class<?> pluginClass = Class.forName(classPath.replace('/', '.'));
			return pluginClass.getConstructor(Context.class).newInstance(sActivity);
		} catch (Exception e) {
			PluginHelper.logE(LOG_TAG, "can't load plugin " + classPath, e);
			return null;
		}
	}

	public static void runOnMainThread(Runnable runnable){
		sActivity.runOnUiThread(runnable);
	}

	public static void addListener(PluginListener listener){
		sListeners.add(listener);
	}

	/**
	 * Passes the activity's onDestroy on to the plugins' listeners.
	 */
	public static void onDestroy(){
		for(PluginListener listener : sListeners){
			listener.onDestroy();
		}
	}

	public static void setCallback(ActionCallback callback){
		sCallback = callback;
	}
}

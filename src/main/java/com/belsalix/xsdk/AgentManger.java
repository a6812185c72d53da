/*
 * Keeps one shared registry of loaded plugins. loadAllPlugins asks PluginWrapper for the supported
 * names and passes each one to loadPlugin. loadPlugin creates the plugin and stores it in a slot
 * chosen by the first interface it implements. The typed getters cast those slots back and return
 * null for any kind never loaded. IAP plugins are also kept by name, so several can coexist while
 * the single IAP slot holds the most recently loaded one.
 */
package com.belsalix.xsdk;

import java.util.Hashtable;
import java.util.Vector;

public class AgentManger {
	private static AgentManger mInstance;
	/**
	 * Prefixed to every plugin name, so a name X reaches initPlugin as com/belsalix/xsdk/X.
	 */
	private String xsdkPackageName = "com/belsalix/xsdk/"; 
	private Hashtable<String,InterfaceIAP> mIAPPlugins = new Hashtable<String, InterfaceIAP>();
	private Object mUserPlugin;
	private Object mIAPPlugin;
	private Object mAdPlugin;
	private Object mSharePlugin;
	private Object mAnalyticsPlugin;
	private Object mServicePlugin;
	public static AgentManger getInstance(){
		if(mInstance!=null){
			return mInstance;
		}
		mInstance=new AgentManger();
		return mInstance;
	}
	
	/**
	 * 加载所有支持的插件
	 */
	public void loadAllPlugins(){
		Vector<String> plugins = PluginWrapper.getSupportPlugins();
		for(String pluginName : plugins) {
			loadPlugin(pluginName);
		}
	}
	/**
	 * 加载单个插件
	 * @param pluginName 插件名
	 */
	public void loadPlugin(String pluginName){
		// The checks run in order and the first match wins, so a plugin implementing both
		// InterfaceUser and InterfaceIAP is stored only as the user plugin; a result matching none
		// of them, including null, is dropped.
		Object plugin = PluginWrapper.initPlugin(xsdkPackageName + pluginName);
		if(plugin instanceof InterfaceUser){
			mUserPlugin = plugin;
		} else if(plugin instanceof InterfaceIAP){
			mIAPPlugin = plugin;
			// Loading another IAP plugin under an existing name replaces the earlier entry.
			mIAPPlugins.put(pluginName, (InterfaceIAP)plugin);
		} else if (plugin instanceof InterfaceAds){
			mAdPlugin = plugin;
		} else if(plugin instanceof InterfaceShare){
			mSharePlugin = plugin;
		} else if(plugin instanceof InterfaceAnalytics){
			mAnalyticsPlugin = plugin;
		} else if(plugin instanceof InterfaceService){
			mServicePlugin = plugin;
		}
	}
	
	public InterfaceUser getUerPlugin(){
		return (InterfaceUser)mUserPlugin;
	}
	public InterfaceIAP getIAPPlugin(){
		return (InterfaceIAP)mIAPPlugin;
	}
	public InterfaceAds getAdsPlugin(){
		return (InterfaceAds)mAdPlugin;
	}
	public InterfaceAnalytics getAnalyticsPlugin(){
		return (InterfaceAnalytics)mAnalyticsPlugin;
	}
	public InterfaceShare getSharePlugin(){
		return (InterfaceShare)mSharePlugin;
	}
	/**
	 * 根据插件名获得对应接口
	 * @param pluginName 插件名
	 */
	public InterfaceIAP getIAPPlugin(String pluginName){
		return mIAPPlugins.get(pluginName);
	}
	public Hashtable<String,InterfaceIAP> getIAPPlugins(){
		return mIAPPlugins;
	}

	public InterfaceService getServicePlugin() {
		return (InterfaceService) mServicePlugin;
	}
}

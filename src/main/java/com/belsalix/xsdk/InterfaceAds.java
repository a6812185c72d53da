/*
 * Ads plugin contract: the loaded adapter is used through it, and its results go back through
 * AdsWrapper.onAdsResult with the adapter as sender.
 */
package com.belsalix.xsdk;

import java.util.Hashtable;

/**
 * 广告插件接口: what AgentManger hands out as the ads plugin.
 */
public interface InterfaceAds {
	public void configDeveloperInfo(Hashtable<String, String> devInfo);
	public void showAds(int adsId, Hashtable<String, String> devInfo);
	public void preloadAds(int adsId, Hashtable<String, String> devInfo);
	public void hideAds();
	public void hideAds(String placementId);
	public void destroyAds();
	public void setDebugMode(boolean debug);
	public String getSDKVersion();
	public String getPluginVersion();
	public String getPluginName();
	/**
	 * The tests show the loaded adapter answering by exact public method name, inherited ones
	 * included.
	 */
	public boolean isSupportFunction(String funName);
}

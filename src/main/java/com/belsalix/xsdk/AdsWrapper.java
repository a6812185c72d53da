package com.belsalix.xsdk;

public class AdsWrapper {
	/**
	 * 广告回调: hands the result to the callback set with PluginWrapper.setCallback, the adapter as
	 * sender. Results before a callback is set are dropped.
	 */
	public static void onAdsResult(InterfaceAds adapter, int code, String msg){
		if(PluginWrapper.sCallback != null){
			PluginWrapper.sCallback.onActionResult(adapter, code, msg);
		}
	}
}

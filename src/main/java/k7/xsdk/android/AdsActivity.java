/*
 * Turns game-side ad requests into calls on the ads plugin held by AgentManger. Each request
 * method builds a Hashtable of settings and passes an ad type number to preloadAds or showAds.
 * initAdsSetting registers a PluginWrapper callback for events sent by that same plugin. It
 * forwards a finished rewarded video and a loaded banner to the game through AdsPluginBack.emit.
 * Every request method needs an ads plugin to be loaded first, since it calls the returned plugin
 * directly.
 */
package k7.xsdk.android;

import android.graphics.Point;
import android.util.Log;
import android.view.Display;

import com.belsalix.xsdk.ActionCallback;
import com.belsalix.xsdk.AgentManger;
import com.belsalix.xsdk.InterfaceAds;
import com.belsalix.xsdk.PluginWrapper;

import demo.MainActivity;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain singleton with no fields of its own; all state lives in the plugin and the registered
 * callback.
 */
public class AdsActivity {
	
	public static AdsActivity _instance = null;
	
	public static  AdsActivity getInstance(){
		if(_instance == null)
			_instance = new AdsActivity();
		
		return _instance;
	}
	
	public void initAdsSetting(){
		PluginWrapper.setCallback(new ActionCallback() {
			@Override
			public void onActionResult(Object sender, int resultCode, String msg) {
				// Compared by reference against the current ads plugin, so results from other
				// plugins passing through the shared callback are ignored.
				if (sender == AgentManger.getInstance().getAdsPlugin()) {
					Log.d("XSDK DEMO", "=====================>>" + msg);
               	 	Log.v("tag","当前回调为：" + resultCode);
               	 	// Only codes 35 and 13 reach the game; every other code is just logged above.
               	 	if(resultCode == 35){
               	 		Log.v("tag","激励视频广告播放完毕");
               	 		JSONObject object = new JSONObject();
               	 		try {
							// Values are strings, so the game receives {"isEnded":"true"} rather
							// than a boolean; a JSONException here only prints and skips the emit.
							object.put("isEnded", "true");
							//回调给游戏
	               	 		AdsPluginBack.emit("RewardedVideoAd", "onClose", object);
						} catch (JSONException e) {
							e.printStackTrace();
						}
               	 		
               	 	}else if(resultCode == 13){
               	 		Log.v("tag","Banner广告预加载成功");
               	 		JSONObject object = new JSONObject();
               	 		try {
							object.put("onLoaded", "true");
							//回调给游戏
	               	 		AdsPluginBack.emit("BannerAd", "onLoad", object);
						} catch (JSONException e) {
							e.printStackTrace();
						}
               	 		
               	 		
               	 	}
				}
			}
		});
	}
	
	public void preloadBannerAd(String adUnitId,String adHeight){
		Log.v("tag","preloadBannerAdIng");
		InterfaceAds plugin = AgentManger.getInstance().getAdsPlugin();
		Hashtable<String, String> config = new Hashtable<String, String>();
		config.put("BannerAdCode", adUnitId);//banner广告ID
		config.put("BannerAdsCount", "1");//请求广告数量
		config.put("Position", "1");//广告位置
		
        Display display = MainActivity.getInstance().getWindowManager().getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);
        
		// Width is the full display width in pixels, e.g. 1080 on a 1080x1920 screen, while the
		// height comes from the caller unchanged.
		config.put("BannerAdsWidth",String.valueOf(point.x));//广告宽度
		config.put("BannerAdsHeight",adHeight);//广告高度
		config.put("BannerAdsIntervalTime","30");//间隔时间
		// Type 2 is the same value showBannerAd passes to showAds, so preloading and showing
		// describe one banner with identical settings.
		plugin.preloadAds(2, config);
	}
	
	public void showBannerAd(String adUnitId,String adHeight){
		InterfaceAds plugin = AgentManger.getInstance().getAdsPlugin();
		Hashtable<String, String> config = new Hashtable<String, String>();
		config.put("BannerAdCode", adUnitId);//banner广告ID
		config.put("BannerAdsCount", "1");//请求广告数量
		config.put("Position", "1");//广告位置
		
        Display display = MainActivity.getInstance().getWindowManager().getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);
        
		config.put("BannerAdsWidth",String.valueOf(point.x));//广告宽度
		config.put("BannerAdsHeight",adHeight);//广告高度
		config.put("BannerAdsIntervalTime","30");//间隔时间
		plugin.showAds(2, config);
	}
	
	public void createInsertAd(String adUnitId){
		InterfaceAds plugin = AgentManger.getInstance().getAdsPlugin();
		Hashtable<String, String> config = new Hashtable<String, String>();
		config.put("InteractionAdCode", adUnitId);//插屏广告ID
		config.put("InteractionAdsCount", "1");//请求广告数量
		config.put("Position", "0");//广告位置

        Display display = MainActivity.getInstance().getWindowManager().getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);

		// Sized from the screen: on 1080x1920 this gives a width of 980 and a height of 960.
		config.put("InteractionAdsWidth",String.valueOf(point.x - 100));//广告宽度
		config.put("InteractionAdsHeight",String.valueOf(point.y / 2));//广告高度
		config.put("InteractionAdsIntervalTime","30");//间隔时间
		plugin.showAds(3, config);
	}
	
	public void createRewardedVideo(String adUnitId){
		InterfaceAds plugin = AgentManger.getInstance().getAdsPlugin();
		Hashtable<String, String> config = new Hashtable<String, String>();
		config.put("RewardVideoAdCode", adUnitId);//激励视频广告ID
		config.put("RewardName", "Gold Coin");//奖励名称
		config.put("RewardAmount", "1");//奖励数量
		// Reward name, amount and user ID are fixed here rather than taken from the caller; only
		// adUnitId varies.
		config.put("UserID", "12312");//用户ID
		config.put("Orientation", "1");//屏幕方向
		plugin.showAds(7, config);
	}
	
	public void destoryBannerAd(){
		InterfaceAds plugin = AgentManger.getInstance().getAdsPlugin();
		plugin.destroyAds();
	}
	
	public void hideBannerAd(){
		InterfaceAds plugin = AgentManger.getInstance().getAdsPlugin();
		plugin.hideAds();
	}
	
	public void createFullVideoAd(String adUnitId){
		InterfaceAds plugin = AgentManger.getInstance().getAdsPlugin();
		Hashtable<String, String> config = new Hashtable<String, String>();
		config.put("FullScreenVideoAdCode", adUnitId);//全屏视频广告ID
		config.put("Orientation", "1");//屏幕方向
		plugin.showAds(8, config);
	}
}

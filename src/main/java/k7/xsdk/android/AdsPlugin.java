/*
 * Static entry points that take a JSON config from the game, read adUnitId and delegate to the
 * AdsActivity singleton. The show methods for interstitial, rewarded and full-screen video ads
 * just call the matching create method, so showing and creating are the same request. A config
 * missing adUnitId throws a JSONException, which is caught and printed, and no ad is requested.
 */
package k7.xsdk.android;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsPlugin {
	
	/*
	|--------------------------------------------------------------------------
	| 广告初始化配置
	|--------------------------------------------------------------------------
	*/
	
	public static void createRewardedVideoAd(JSONObject conf){
		try {
			String adUnitId = conf.getString("adUnitId");
			AdsActivity.getInstance().createRewardedVideo(adUnitId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void createFullVideoAd(JSONObject conf){
		try {
			String adUnitId = conf.getString("adUnitId");
			AdsActivity.getInstance().createFullVideoAd(adUnitId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
		
	public static void createInterstitialAd(JSONObject conf){
		try {
			Log.v("tag","createInterstitialAd");
			String adUnitId = conf.getString("adUnitId");
			AdsActivity.getInstance().createInsertAd(adUnitId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	|--------------------------------------------------------------------------
	| 广告功能接口调用
	|--------------------------------------------------------------------------
	*/	
	
	public static void preloadBannerAd(JSONObject conf){
		try {
			String adUnitId = conf.getString("adUnitId");
			// Banner height is fixed at 200 whatever the config holds; AdsActivity fills in the
			// width from the screen.
			String adHeight = "200";
			Log.v("tag","preloadBannerAd");
			AdsActivity.getInstance().preloadBannerAd(adUnitId,adHeight);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void showBannerAd(JSONObject conf){
		try {
			String adUnitId = conf.getString("adUnitId");
			String adHeight = "200";
			Log.v("tag","showBannerAd");
			AdsActivity.getInstance().showBannerAd(adUnitId,adHeight);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The config is ignored; hiding needs no ad unit.
	 */
	public static void hideBannerAd(JSONObject conf){
		Log.v("tag","hideBannerAd");
		AdsActivity.getInstance().hideBannerAd();
	}
	
	public static void showInterstitialAd(JSONObject conf){
		Log.v("tag","showInterstitialAd");
		createInterstitialAd(conf);
	}
	
	public static void showRewardedVideoAd(JSONObject conf){
		Log.v("tag","showRewardedVideoAd");
		createRewardedVideoAd(conf);
	}

	public static void showFullVideoAd(JSONObject conf){
		Log.v("tag","showFullVideoAd");
		createFullVideoAd(conf);
	}

}

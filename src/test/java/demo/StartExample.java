package demo;

import com.belsalix.xsdk.AgentManger;

import k7.xsdk.android.AdsPlugin;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, run by name (mvn test -Dtest=StartExample): Android, here Robolectric, launches
 * MainActivity; then this does the game script's part, calling AdsPlugin's entries with a JSON conf,
 * and prints what comes back to the script.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws JSONException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("started " + activity.getLocalClassName() + " with the ads plugin "
				+ AgentManger.getInstance().getAdsPlugin().getPluginName());
		JSONObject conf = new JSONObject("{\"adUnitId\": \"945554474\"}");
		AdsPlugin.showRewardedVideoAd(conf);
		AdsPlugin.showFullVideoAd(conf);
		AdsPlugin.showInterstitialAd(conf);
		AdsPlugin.preloadBannerAd(conf);
		AdsPlugin.showBannerAd(conf);
		AdsPlugin.hideBannerAd(conf);
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
			System.out.println("to the script: " + item.msg);
		}
	}
}

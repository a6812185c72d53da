/*
 * Drives the ad entries the way the game's script does and checks three traces: ConchJNI log
 * lines, which are what reaches the script; result codes the registered callback logs under the
 * tag "tag"; and the views attached to the activity's content frame. TTAdNative answers a load
 * within the call and TTFullScreenVideoAd plays a shown video through at once, so every trace is
 * complete when an entry returns, unless work was posted to the main thread.
 */
package k7.xsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belsalix.xsdk.AdsWrapper;
import com.belsalix.xsdk.AgentManger;
import com.belsalix.xsdk.InterfaceAds;
import com.belsalix.xsdk.chuanshanjia.AdsAdapter;

import demo.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The ads as the game's script runs them: MainActivity started, then AdsPlugin's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsPluginTest {
	private static final String BANNER = "945554476";
	private static final String OTHER_BANNER = "945554477";
	/**
	 * results() keeps only lines starting with this and parses the rest as the code, so a line
	 * ending in 30 gives 30; non-numeric text after it would throw and fail the test.
	 */
	private static final String CALLBACK_PREFIX = "当前回调为：";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// setup() runs create, start and resume, so loadAllPlugins and then initAdsSetting have
		// run before each test.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private static JSONObject conf(String adUnitId) throws JSONException {
		return new JSONObject().put("adUnitId", adUnitId);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The lines that reached the game's script. */
	private static List<String> scripts() {
		return logs("ConchJNI");
	}

	/** The result codes that the callback registered by initAdsSetting received. */
	private static List<Integer> results() {
		List<Integer> codes = new ArrayList<Integer>();
		for (String msg : logs("tag")) {
			if (msg.startsWith(CALLBACK_PREFIX)) {
				codes.add(Integer.valueOf(msg.substring(CALLBACK_PREFIX.length())));
			}
		}
		return codes;
	}

	/** The ad views attached to the activity's content. */
	private List<View> adViews() {
		// addContentView puts each ad view into this frame, so children come back in the order the
		// ads were attached.
		ViewGroup content = activity.findViewById(android.R.id.content);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < content.getChildCount(); i++) {
			views.add(content.getChildAt(i));
		}
		return views;
	}

	private View onlyAdView() {
		assertEquals(1, adViews().size());
		return adViews().get(0);
	}

	private Point displaySize() {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	/**
	 * A banner config as showAds reads it; with Position "2" the later tests expect the banner at
	 * the top instead of the bottom.
	 */
	private static Hashtable<String, String> banner(String codeId, String position) {
		Hashtable<String, String> config = new Hashtable<String, String>();
		config.put("BannerAdCode", codeId);
		config.put("Position", position);
		return config;
	}

	@Test
	public void startLoadsTheAdsAdapterAndInitialisesTheSdkWithTheAppId() {
		assertTrue(AgentManger.getInstance().getAdsPlugin() instanceof AdsAdapter);
		assertEquals(List.of("init appId=5000000 appName=Game Center"), logs("TTAdSdk"));
		// Checked through the adapter's own log rather than results(): onCreate loads the plugins
		// before initAdsSetting registers the callback, so AdsWrapper drops this first 0.
		assertTrue(logs("Chuanshanjia.AdsAdapter").contains("adsResult: 0 msg : "));
	}

	@Test
	public void rewardedVideoPlaysAndTellsTheScriptItEnded() throws JSONException {
		AdsPlugin.showRewardedVideoAd(conf("945554474"));
		// All three results arrive inside the call; only 35 among them produces a script line, the
		// onClose event.
		assertEquals(List.of(30, 35, 32), results());
		assertEquals(List.of("platformClass.RewardedVideoAd.on({eventName:'onClose', res:'{\"isEnded\":\"true\"}'})"), scripts());
		ShadowLog.clear();
		// The script's own ad unit id is the one asked for, so an empty one loads nothing.
		AdsPlugin.showRewardedVideoAd(conf(""));
		assertTrue(results().isEmpty());
	}

	@Test
	public void fullVideoPlays() throws JSONException {
		AdsPlugin.showFullVideoAd(conf("945554478"));
		assertEquals(List.of(40, 45, 42), results());
		assertTrue(adViews().isEmpty());
	}

	@Test
	public void fullVideoLoadErrorGives43() throws JSONException {
		// TTAdNative reports an empty code id through onError, which the adapter turns into the
		// single result 43.
		AdsPlugin.createFullVideoAd(conf(""));
		assertEquals(List.of(43), results());
	}

	@Test
	public void interstitialIsSizedFromTheDisplayAndShown() throws JSONException {
		AdsPlugin.showInterstitialAd(conf("945554479"));
		assertEquals(List.of(20), results());
		View ad = onlyAdView();
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The width is the display width less 100 and the height is half the display height, so a
		// 480 by 800 display gives 380 by 400.
		assertEquals(displaySize().x - 100, ad.getLayoutParams().width);
		assertEquals(displaySize().y / 2, ad.getLayoutParams().height);
	}

	@Test
	public void preloadedBannerIsAttachedHiddenAndTheScriptToldItLoaded() throws JSONException {
		AdsPlugin.preloadBannerAd(conf(BANNER));
		assertEquals(List.of(13), results());
		assertEquals(List.of("platformClass.BannerAd.on({eventName:'onLoad', res:'{\"onLoaded\":\"true\"}'})"), scripts());
		// The preloaded banner stays attached but GONE, so a later showBannerAd can reuse it.
		assertEquals(View.GONE, onlyAdView().getVisibility());
	}

	@Test
	public void bannerPreloadedFromTheScriptThreadBeforeTheSdkIsUpLoadsOnceItIs() throws InterruptedException {
		// A throwable on the other thread would not fail the test by itself, so the lambda hands
		// it back through this array.
		Throwable[] thrown = new Throwable[1];
		Thread script = new Thread(() -> {
			try {
				AgentManger.getInstance().loadAllPlugins();
				AdsPlugin.preloadBannerAd(conf(BANNER));
			} catch (Throwable e) {
				thrown[0] = e;
			}
		});
		script.start();
		script.join();
		// Work posted to the main thread from the script thread runs only when Robolectric's main
		// looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(thrown[0]);
		// This 0 comes from the second loadAllPlugins: by now the callback is registered, unlike
		// during onCreate, where the first init result was dropped.
		assertEquals(List.of(0, 13), results());
		assertEquals(View.GONE, onlyAdView().getVisibility());
	}

	@Test
	public void bannerShowsAtTheBottomAcrossTheDisplay() throws JSONException {
		AdsPlugin.showBannerAd(conf(BANNER));
		assertEquals(List.of(10), results());
		View banner = onlyAdView();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(displaySize().x, params.width);
		assertEquals(200, params.height);
		assertEquals(Gravity.BOTTOM, params.gravity);
	}

	@Test
	public void hideAdsByCodeIdHidesOneAndHideBannerAdHidesAll() throws JSONException {
		AdsPlugin.showBannerAd(conf(BANNER));
		InterfaceAds plugin = AgentManger.getInstance().getAdsPlugin();
		plugin.showAds(2, banner(OTHER_BANNER, "2"));
		// hideAds with a code id hides only the view loaded for that id.
		plugin.hideAds(BANNER);
		assertEquals(View.GONE, adViews().get(0).getVisibility());
		assertEquals(View.VISIBLE, adViews().get(1).getVisibility());
		// hideBannerAd needs no adUnitId, whereas showBannerAd without one prints a JSONException
		// and does nothing.
		AdsPlugin.hideBannerAd(new JSONObject());
		assertEquals(View.GONE, adViews().get(1).getVisibility());
	}

	@Test
	public void destroyDetachesEveryAdView() throws JSONException {
		AdsPlugin.showBannerAd(conf(BANNER));
		AdsPlugin.preloadBannerAd(conf(OTHER_BANNER));
		AdsActivity.getInstance().destoryBannerAd();
		assertTrue(adViews().isEmpty());
	}

	@Test
	public void destroyingMainActivityDetachesTheAdViews() throws JSONException {
		AdsPlugin.showBannerAd(conf(BANNER));
		View banner = onlyAdView();
		// Runs the lifecycle down to destroy, which reaches PluginWrapper.onDestroy and its
		// listeners through MainActivity.onDestroy.
		controller.pause().stop().destroy();
		assertNull(banner.getParent());
	}

	@Test
	public void pluginFactsAndShowRewardVideoAdShowsTheLoadedVideo() throws JSONException {
		AdsAdapter plugin = (AdsAdapter) AgentManger.getInstance().getAdsPlugin();
		assertEquals("Chuanshanjia", plugin.getPluginName());
		assertEquals("3.1.0.3", plugin.getPluginVersion());
		assertEquals("0.0.0.1", plugin.getSDKVersion());
		AdsPlugin.createRewardedVideoAd(conf("945554474"));
		// Clears what createRewardedVideoAd logged, so only the results of showRewardVideoAd are
		// counted.
		ShadowLog.clear();
		plugin.showRewardVideoAd();
		assertEquals(List.of(30, 35, 32), results());
	}

	@Test
	public void isSupportFunctionMatchesPublicMethodsByName() {
		InterfaceAds plugin = AgentManger.getInstance().getAdsPlugin();
		assertTrue(plugin.isSupportFunction("showRewardVideoAd"));
		// hashCode passes because inherited public methods are matched as well as the adapter's
		// own.
		assertTrue(plugin.isSupportFunction("hashCode"));
		assertFalse(plugin.isSupportFunction("showRewardAd"));
	}

	@Test
	public void confWithoutAdUnitIdPrintsTheErrorAndRequestsNoAd() {
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.err goes to a buffer so the printed JSONException can be checked; the finally
		// block restores it even if the call throws.
		System.setErr(new PrintStream(printed, true));
		try {
			AdsPlugin.showBannerAd(new JSONObject());
		} finally {
			System.setErr(err);
		}
		assertTrue(printed.toString().contains("JSONException"));
		assertTrue(results().isEmpty());
		assertTrue(adViews().isEmpty());
	}

	@Test
	public void onlyResults35And13OfTheLoadedAdsPluginReachTheScript() {
		// A proxy whose every method returns null stands for an ads plugin other than the loaded
		// one, so even its 35 and 13 must not reach the script.
		InterfaceAds other = (InterfaceAds) Proxy.newProxyInstance(InterfaceAds.class.getClassLoader(),
				new Class<?>[] {InterfaceAds.class}, (proxy, method, args) -> null);
		AdsWrapper.onAdsResult(other, 35, "");
		AdsWrapper.onAdsResult(other, 13, "");
		for (int code : new int[] {0, 10, 20, 30, 32, 40}) {
			AdsWrapper.onAdsResult(AgentManger.getInstance().getAdsPlugin(), code, "");
		}
		assertTrue(scripts().isEmpty());
	}

	@Test
	public void preloadedBannerIsShownWithoutANewLoadUntilDestroyed() throws JSONException {
		AdsPlugin.preloadBannerAd(conf(BANNER));
		View preloaded = onlyAdView();
		AdsPlugin.showBannerAd(conf(BANNER));
		// Showing a preloaded code id reuses the same view without a new load, so 10 follows 13
		// with no second 13.
		assertSame(preloaded, onlyAdView());
		assertEquals(View.VISIBLE, preloaded.getVisibility());
		assertEquals(List.of(13, 10), results());
		AdsActivity.getInstance().destoryBannerAd();
		AdsPlugin.showBannerAd(conf(BANNER));
		// After destoryBannerAd the preloaded view is gone, so the same code id loads a fresh
		// view.
		assertNotSame(preloaded, onlyAdView());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp-xxhdpi")
	public void bannerWidthFollowsTheDisplayAndPositionMovesIt() throws JSONException {
		AdsPlugin.showBannerAd(conf(BANNER));
		AgentManger.getInstance().getAdsPlugin().showAds(2, banner(OTHER_BANNER, "2"));
		FrameLayout.LayoutParams bottom = (FrameLayout.LayoutParams) adViews().get(0).getLayoutParams();
		FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) adViews().get(1).getLayoutParams();
		assertEquals(displaySize().x, bottom.width);
		assertEquals(Gravity.BOTTOM, bottom.gravity);
		assertEquals(Gravity.TOP, top.gravity);
	}
}

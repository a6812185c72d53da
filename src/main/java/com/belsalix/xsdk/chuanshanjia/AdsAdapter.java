/*
 * Adapts the host's InterfaceAds calls to the TTAdSdk library. It initializes the library once,
 * then loads and shows reward video, full-screen video, banner and interaction ads chosen by a
 * numeric ads id, reading per-request options from a string Hashtable. Show, preload and hide
 * calls are posted to the main thread through PluginWrapper. If the library is not yet
 * initialized, a call first runs initSDK with the stored config and then repeats itself. Outcomes
 * reach the host only as integer codes through adsResult, and banner views live in viewTable so
 * preloadAds, showAds, hideAds and destroyAds share them.
 */
package com.belsalix.xsdk.chuanshanjia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.belsalix.xsdk.AdsWrapper;
import com.belsalix.xsdk.ILoginCallback;
import com.belsalix.xsdk.InterfaceAds;
import com.belsalix.xsdk.PluginHelper;
import com.belsalix.xsdk.PluginListener;
import com.belsalix.xsdk.PluginWrapper;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 广告代理类
 */

public class AdsAdapter implements InterfaceAds {
    /**
     * Tag passed to PluginHelper by logD and logE.
     */
    private static final String LOG_TAG = "Chuanshanjia.AdsAdapter";
    /**
     * Set by the constructor to the newest instance; passed to initSDK and, through adsResult, to
     * AdsWrapper as the source of every result code.
     */
    private static AdsAdapter mInstance = null;

    private boolean mDebugMode = false;

    /**
     * Set true when a reward video finishes loading and false when a load fails; showRewardAd
     * needs it true together with a non-null mttRewardVideoAd.
     */
    private boolean isLoadRewardVideoAd = false;


    /**
     * 构造方法, 传入Activity对象.
     */

    public AdsAdapter(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. The "= null"
        // initializer of mActivity sits below this constructor, but Java runs all field
        // initializers before the constructor body, so this assignment is not overwritten.
        mActivity = (Activity) context;
        // Assigned before configDeveloperInfo so the initialization callbacks already report
        // through this instance.
        mInstance = this;
        configDeveloperInfo(PluginWrapper.getDeveloperInfo());
    }

    /**
     * Activity that ads are added to and shown in; initSDK replaces it with the activity it is
     * given.
     */
    private Activity mActivity = null;
    /**
     * Becomes true only at the end of a completed initSDK; showAds and preloadAds check it to
     * choose between lazy initialization and loading.
     */
    private boolean mInited;
    private String mAppId;

    /**
     * Developer info from the latest configDeveloperInfo call; showAds and preloadAds use it, not
     * their own devInfo, when they must initialize lazily.
     */
    private Hashtable<String, String> mCurDevInfo;
    @Override
    public void configDeveloperInfo(final Hashtable<String, String> devInfo) {
        // devInfo must be non-null, because toString is called on it here before anything is
        // posted.
        logD("configDeveloperInfo invoked " + devInfo.toString());
        mCurDevInfo = devInfo;
        // Initialization is posted to the main thread; the outcome arrives later as code 0 on
        // success or 1 on failure.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!AdsAdapter.this.initSDK(mActivity, devInfo, mInstance, new ILoginCallback(){

                    @Override
                    public void onSuccessed(int ret, String msg) {
                        AdsAdapter.this.adsResult(0, msg);
                    }

                    @Override
                    public void onFailed(int ret, String msg) {
                        AdsAdapter.this.adsResult(1, "initSDK failed! " + msg);
                    }
                })) {
                    AdsAdapter.this.adsResult(1, "initSDK return false");
                }
            }
        });
    }

    /**
     * Ad views currently added to the activity, keyed by ad code id (the BannerAdCode value for
     * banners). showAds re-shows a stored view instead of loading again, hideAds hides stored
     * views, and destroyAds removes them and clears the table.
     */
    private Hashtable<String, View> viewTable = new Hashtable<String, View>();

    /**
     * Placement for the next rendered banner: 0 center, 1 bottom, 2 top. It is written when a
     * request is made and read later in onRenderSuccess, so when renders overlap the value of the
     * most recent request applies.
     */
    private int mPosition;
    @Override
    public void showAds(final int adsId, final Hashtable<String, String> devInfo) {
        // Everything below runs on the main thread, so load calls and view changes happen there.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Before initialization, the request is replayed once initSDK reports success.
                // initSDK calls onSuccessed synchronously, so showAds is posted again right away.
                if (!mInited){
                    AdsAdapter.this.initSDK(mActivity, mCurDevInfo, mInstance, new ILoginCallback(){

                        @Override
                        public void onSuccessed(int ret, String msg) {
                            AdsAdapter.this.adsResult(0, msg);
                            showAds(adsId, devInfo);
                        }

                        @Override
                        public void onFailed(int ret, String msg) {
                            AdsAdapter.this.adsResult(1, "initSDK failed! " + msg);
                        }
                    });
                }
                else {
                    // Ids handled here: 7 reward video, 8 full-screen video, 2 banner, 3
                    // interaction; any other id does nothing.
                    if (adsId == 7) { // 激励视频
                        // A missing RewardVideoAdCode gives a null code id, which is passed to the
                        // builder as is.
                        String rewardVideoCodeId = devInfo.get("RewardVideoAdCode");
                        String rewardName;
                        // Each optional field falls back to a default when absent or empty: reward
                        // name "Gold Coin", amount 1, user id "" and orientation 2.
                        if (devInfo.get("RewardName") == null || devInfo.get("RewardName").isEmpty()) {
                            rewardName = "Gold Coin";
                        } else {
                            rewardName = devInfo.get("RewardName");
                        }
                        int rewardAmount;
                        if (devInfo.get("RewardAmount") == null || devInfo.get("RewardAmount").isEmpty()) {
                            rewardAmount = 1;
                        } else {
                            // A non-numeric RewardAmount makes Integer.valueOf throw
                            // NumberFormatException inside the posted task.
                            rewardAmount = Integer.valueOf(devInfo.get("RewardAmount"));
                        }
                        String userID;
                        if (devInfo.get("UserID") == null || devInfo.get("UserID").isEmpty()) {
                            userID = "";
                        } else {
                            userID = devInfo.get("UserID");
                        }
                        int rewardOrientation;
                        // Orientation maps as follows: missing, empty or "0" gives 2; any other
                        // integer, such as "1" or "5", gives 1.
                        if (devInfo.get("Orientation") == null || devInfo.get("Orientation").isEmpty()) {
                            rewardOrientation = 2;
                        } else {
                            if (Integer.valueOf(devInfo.get("Orientation")) == 0) {
                                rewardOrientation = 2;
                            } else {
                                rewardOrientation = 1;
                            }
                        }
                        //新建广告请求参数AdSlot
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(rewardVideoCodeId)
                                .setSupportDeepLink(true)
                                .setImageAcceptedSize(1080, 1920)
                                .setRewardName(rewardName) //奖励的名称
                                .setRewardAmount(rewardAmount)  //奖励的数量
                                .setUserID(userID)//用户id
                                .setMediaExtra("media_extra") //附加参数
                                .setOrientation(rewardOrientation) //期望视频的播放方向
                                .build();
                        // Loading is asynchronous, and the ad is shown as soon as it loads rather
                        // than kept for a later call.
                        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                // A load failure only clears the flag; no result code is sent.
                                isLoadRewardVideoAd = false;
                            }

                            //视频广告素材已缓存
                            @Override
                            public void onRewardVideoCached() {
                            }

                            //视频广告加载完成，设置回调后直接展示
                            @Override
                            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                                isLoadRewardVideoAd = true;
                                // Kept in a field so showRewardVideoAd can show the last loaded ad
                                // again.
                                mttRewardVideoAd = ad;
                                // The listener is installed before showRewardAd so the first
                                // onAdShow is reported. Result codes: 30 shown, 31 bar click, 32
                                // closed, 35 completed, 33 video error, 34 skipped.
                                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                                    @Override
                                    public void onAdShow() {
                                        adsResult(30, "");
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                        adsResult(31, "");
                                    }

                                    @Override
                                    public void onAdClose() {
                                        adsResult(32, "");
                                    }

                                    //视频播放完成回调
                                    @Override
                                    public void onVideoComplete() {
                                        adsResult(35, "");
                                    }

                                    @Override
                                    public void onVideoError() {
                                        adsResult(33, "");
                                    }

                                    //奖励验证回调，不做处理
                                    @Override
                                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        adsResult(34, "");
                                    }
                                });
                                // The check in showRewardAd passes here, because both the flag and
                                // the field were set just above.
                                showRewardAd();
                            }
                        });
                    } else if (adsId == 8) { // 全屏视频
                        // Same orientation mapping as the reward branch: missing, empty or "0"
                        // gives 2, and any other integer gives 1.
                        String fullScreenVideoCodeId = devInfo.get("FullScreenVideoAdCode");
                        int fullScreenVideoOrientation;
                        if (devInfo.get("Orientation") == null || devInfo.get("Orientation").isEmpty()) {
                            fullScreenVideoOrientation = 2;
                        } else {
                            if (Integer.valueOf(devInfo.get("Orientation")) == 0) {
                                fullScreenVideoOrientation = 2;
                            } else {
                                fullScreenVideoOrientation = 1;
                            }
                        }
                        //new adslot
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(fullScreenVideoCodeId)
                                .setSupportDeepLink(true)
                                .setImageAcceptedSize(1080, 1920)
                                .setOrientation(fullScreenVideoOrientation) //期望视频的播放方向
                                .build();
                        // Unlike the reward branch, a load error is reported here as code 43.
                        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                adsResult(43, message);
                            }

                            @Override
                            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                                mttFullVideoAd = ad;
                                // Full-screen result codes: 40 shown, 41 bar click, 42 closed, 45
                                // completed, 44 skipped. The ad is shown right after its listener
                                // is set.
                                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                                    @Override
                                    public void onAdShow() {
                                        adsResult(40, "");
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                        adsResult(41, "");
                                    }

                                    @Override
                                    public void onAdClose() {
                                        adsResult(42, "");
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                        adsResult(45, "");
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        adsResult(44, "");
                                    }
                                });
                                mttFullVideoAd.showFullScreenVideoAd(mActivity);
                            }

                            @Override
                            public void onFullScreenVideoCached() {
                            }
                        });
                    } else if (adsId == 2) { // Banner
                        String bannerCodeId = devInfo.get("BannerAdCode");
                        // If a view for this code id is already stored, for example one hidden by
                        // preloadAds or hideAds, it is made visible, code 10 is reported and no
                        // new load happens.
                        if(viewTable.get(bannerCodeId) != null && viewTable.get(bannerCodeId) instanceof View) // 已经存在view了
                        {
                            viewTable.get(bannerCodeId).setVisibility(View.VISIBLE);
                            adsResult(10, "");
                            return;
                        }
                        // Banner position defaults to 1 (bottom) when missing or empty.
                        if (devInfo.get("Position") == null || devInfo.get("Position").isEmpty()) {
                            mPosition = 1;
                        } else {
                            mPosition = Integer.valueOf(devInfo.get("Position"));
                        }
                        // Density turns the configured width and height into the size given to the
                        // builder: the value is divided by density, then 0.5 is added and the
                        // result truncated. With density 3.0, a width of "1080" gives 360.5,
                        // stored as 360.
                        final float scale = mActivity.getResources().getDisplayMetrics().density;
                        int bannerCount;
                        if (devInfo.get("BannerAdsCount") == null || devInfo.get("BannerAdsCount").isEmpty()) {
                            bannerCount = 1;
                        } else {
                            bannerCount = Integer.parseInt(devInfo.get("BannerAdsCount"));
                        }
                        int bannerWidth;
                        if (devInfo.get("BannerAdsWidth") == null || devInfo.get("BannerAdsWidth").isEmpty()) {
                            // Without a configured width or height, the values -1 and -2 are
                            // passed to the builder as they stand.
                            bannerWidth = -1;
                        } else {
                            bannerWidth = (int) (Integer.parseInt(devInfo.get("BannerAdsWidth")) / scale + 0.5f);
                        }
                        int bannerHeight;
                        if (devInfo.get("BannerAdsHeight") == null || devInfo.get("BannerAdsHeight").isEmpty()) {
                            bannerHeight = -2;
                        } else {
                            bannerHeight = (int) (Integer.parseInt(devInfo.get("BannerAdsHeight")) / scale + 0.5f);
                        }
                        int time;
                        if (devInfo.get("BannerAdsIntervalTime") == null || devInfo.get("BannerAdsIntervalTime").isEmpty()) {
                            // Refresh interval in seconds. It defaults to 30 and is multiplied by
                            // 1000 before setSlideIntervalTime, so 30 becomes 30000.
                            time = 30;
                        } else {
                            time = Integer.parseInt(devInfo.get("BannerAdsIntervalTime"));
                        }
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(bannerCodeId)
                                //是否支持DeepLink
                                .setSupportDeepLink(true)
                                //广告数量
                                .setAdCount(bannerCount)
                                //模板Banner广告期望的大小,单位dp
                                .setExpressViewAcceptedSize(bannerWidth, bannerHeight)
                                //图片尺寸
                                .setImageAcceptedSize(bannerWidth, bannerHeight)
                                .build();
//设置刷新时间
                        final int finalTime = time;
                        // Banner load errors are not reported; onError does nothing.
                        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {

                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                // A null or empty list ends the request without a result code.
                                if (ads == null || ads.size() == 0) {
                                    return;
                                }
                                // Only the first ad is used, even when bannerCount asks for more.
                                // It replaces any earlier ad in mTTNativeExpressAd, the single ad
                                // that destroyAds destroys.
                                mTTNativeExpressAd = ads.get(0);
                                mTTNativeExpressAd.setSlideIntervalTime(finalTime * 1000);
                                // Banner result codes: 8 clicked, 2 shown, 9 render failed (with
                                // its message) and 10 view added.
                                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                        adsResult(8, "");
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {
                                        adsResult(2, "");
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        adsResult(9, msg);
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        // Width and height come back in the builder's units and
                                        // are turned into pixels: 360 with density 3.0 gives
                                        // 1080.5, truncated to 1080.
                                        final float scale = mActivity.getResources().getDisplayMetrics().density;
                                        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * scale + 0.5f), (int) (height * scale + 0.5f));
                                        // mPosition values other than 0, 1 or 2 leave gravity at
                                        // the FrameLayout.LayoutParams default.
                                        if(mPosition == 0)
                                        {
                                            params.gravity = Gravity.CENTER;
                                        }
                                        else if (mPosition == 1) //底部，默认
                                        {
                                            params.gravity = Gravity.BOTTOM;
                                        }
                                        else if (mPosition == 2) //顶部
                                        {
                                            params.gravity = Gravity.TOP;
                                        }
                                        // The view is stored before it is added, so hideAds,
                                        // destroyAds and the next showAds for this code id can
                                        // find it; bannerCodeId is captured from the enclosing
                                        // request.
                                        viewTable.put(bannerCodeId, view);
                                        // addContentView places the view over the activity's
                                        // existing content.
                                        mActivity.addContentView(view, params);
                                        adsResult(10, "");
                                    }
                                });
                                // Rendering is asynchronous; the view is only added once
                                // onRenderSuccess runs.
                                mTTNativeExpressAd.render();
                            }
                        });
                    } else if (adsId == 3) { // 插屏
                        String InteractionCodeId = devInfo.get("InteractionAdCode");
                        // A stored view for this code id is made visible and the method returns,
                        // without any result code.
                        if(viewTable.get(InteractionCodeId) != null && viewTable.get(InteractionCodeId) instanceof View) // 已经存在view了
                        {
                            viewTable.get(InteractionCodeId).setVisibility(View.VISIBLE);
                            return;
                        }
                        // Interaction position defaults to 0, unlike the banner default of 1; it
                        // still writes the shared mPosition field.
                        if (devInfo.get("Position") == null || devInfo.get("Position").isEmpty()) {
                            mPosition = 0;
                        } else {
                            mPosition = Integer.valueOf(devInfo.get("Position"));
                        }
                        final float scale = mActivity.getResources().getDisplayMetrics().density;
                        int interactionCount;
                        if (devInfo.get("InteractionAdsCount") == null || devInfo.get("InteractionAdsCount").isEmpty()) {
                            interactionCount = 1;
                        } else {
                            interactionCount = Integer.parseInt(devInfo.get("InteractionAdsCount"));
                        }
                        int InteractionWidth;
                        if (devInfo.get("InteractionAdsWidth") == null || devInfo.get("InteractionAdsWidth").isEmpty()) {
                            InteractionWidth = -1;
                        } else {
                            // Same conversion as the banner: configured value divided by density,
                            // plus 0.5, truncated. Both sizes default to -1 here.
                            InteractionWidth = (int) (Integer.parseInt(devInfo.get("InteractionAdsWidth")) / scale + 0.5f);
                        }
                        int InteractionHeight;
                        if (devInfo.get("InteractionAdsHeight") == null || devInfo.get("InteractionAdsHeight").isEmpty()) {
                            InteractionHeight = -1;
                        } else {
                            InteractionHeight = (int) (Integer.parseInt(devInfo.get("InteractionAdsHeight")) / scale + 0.5f);
                        }
                        int time;
                        if (devInfo.get("InteractionAdsIntervalTime") == null || devInfo.get("InteractionAdsIntervalTime").isEmpty()) {
                            time = 30;
                        } else {
                            // Interval in seconds, default 30, multiplied by 1000 below.
                            time = Integer.parseInt(devInfo.get("InteractionAdsIntervalTime"));
                        }
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(InteractionCodeId)
                                .setSupportDeepLink(true)
                                .setAdCount(interactionCount)
                                .setExpressViewAcceptedSize(InteractionWidth, InteractionHeight)
                                .build();
                        final int finalTime = time;
                        // Load errors produce no result code here either.
                        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                //获取加载到的广告
                                if (ads == null || ads.size() == 0) {
                                    return;
                                }
                                // Shares mTTNativeExpressAd with the banner path, so the last
                                // loaded express ad of either kind is the one destroyAds destroys.
                                mTTNativeExpressAd = ads.get(0);
                                mTTNativeExpressAd.setSlideIntervalTime(finalTime * 1000);
                                // Interaction result codes: 21 clicked, 20 shown, 22 render
                                // failed. This ad is not stored in viewTable; it is shown on the
                                // activity once rendering succeeds.
                                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                        adsResult(21, "");
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {
                                        adsResult(20, "");
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        adsResult(22, msg);
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        // 展示广告，并传入广告展示的Activity
                                        ads.get(0).showInteractionExpressAd(mActivity);
                                    }
                                });
                                // 渲染完成后在onRenderSuccess中展示
                                mTTNativeExpressAd.render();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void preloadAds(final int adsId, final Hashtable<String, String> devInfo) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Same lazy-initialization replay as showAds, using mCurDevInfo and posting
                // preloadAds again on success.
                if (!mInited){
                    AdsAdapter.this.initSDK(mActivity, mCurDevInfo, mInstance, new ILoginCallback(){

                        @Override
                        public void onSuccessed(int ret, String msg) {
                            AdsAdapter.this.adsResult(0, msg);
                            preloadAds(adsId, devInfo);
                        }

                        @Override
                        public void onFailed(int ret, String msg) {
                            AdsAdapter.this.adsResult(1, "initSDK failed! " + msg);
                        }
                    });
                }
                else if (adsId == 2) { // Banner
                    // Of all ad types, preloading only loads banners (adsId 2). For any other id
                    // this method only triggers initialization. Like showAds, the banner is loaded
                    // on the main thread once the SDK is up.
                    String bannerCodeId = devInfo.get("BannerAdCode");

                    // Uses the same defaults as the banner branch of showAds: position 1, count 1,
                    // width -1, height -2 and an interval of 30 seconds.
                    if (devInfo.get("Position") == null || devInfo.get("Position").isEmpty()) {
                        mPosition = 1;
                    } else {
                        mPosition = Integer.valueOf(devInfo.get("Position"));
                    }
                    final float scale = mActivity.getResources().getDisplayMetrics().density;
                    int bannerCount;
                    if (devInfo.get("BannerAdsCount") == null || devInfo.get("BannerAdsCount").isEmpty()) {
                        bannerCount = 1;
                    } else {
                        bannerCount = Integer.parseInt(devInfo.get("BannerAdsCount"));
                    }
                    int bannerWidth;
                    if (devInfo.get("BannerAdsWidth") == null || devInfo.get("BannerAdsWidth").isEmpty()) {
                        bannerWidth = -1;
                    } else {
                        // The configured pixels are divided by density and rounded half up; "720"
                        // with density 2.0 gives 360.
                        bannerWidth = (int) (Integer.parseInt(devInfo.get("BannerAdsWidth")) / scale + 0.5f);
                    }
                    int bannerHeight;
                    if (devInfo.get("BannerAdsHeight") == null || devInfo.get("BannerAdsHeight").isEmpty()) {
                        bannerHeight = -2;
                    } else {
                        bannerHeight = (int) (Integer.parseInt(devInfo.get("BannerAdsHeight")) / scale + 0.5f);
                    }
                    int time;
                    if (devInfo.get("BannerAdsIntervalTime") == null || devInfo.get("BannerAdsIntervalTime").isEmpty()) {
                        time = 30;
                    } else {
                        time = Integer.parseInt(devInfo.get("BannerAdsIntervalTime"));
                    }
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(bannerCodeId)
                            //是否支持DeepLink
                            .setSupportDeepLink(true)
                            //广告数量
                            .setAdCount(bannerCount)
                            //模板Banner广告期望的大小,单位dp
                            .setExpressViewAcceptedSize(bannerWidth, bannerHeight)
                            //图片尺寸
                            .setImageAcceptedSize(bannerWidth, bannerHeight)
                            .build();
//设置刷新时间
                    final int finalTime = time;
                    // Load errors are not reported.
                    mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String message) {

                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            if (ads == null || ads.size() == 0) {
                                return;
                            }
                            // Replaces the shared mTTNativeExpressAd, just as showAds does.
                            mTTNativeExpressAd = ads.get(0);
                            mTTNativeExpressAd.setSlideIntervalTime(finalTime * 1000);
                            // Same codes as a shown banner (8, 2, 9), but a successful render
                            // reports 13 instead of 10.
                            mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    adsResult(8, "");
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    adsResult(2, "");
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    adsResult(9, msg);
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    final float scale = mActivity.getResources().getDisplayMetrics().density;
                                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * scale + 0.5f), (int) (height * scale + 0.5f));
                                    if(mPosition == 0)
                                    {
                                        params.gravity = Gravity.CENTER;
                                    }
                                    else if (mPosition == 1) //底部，默认
                                    {
                                        params.gravity = Gravity.BOTTOM;
                                    }
                                    else if (mPosition == 2) //顶部
                                    {
                                        params.gravity = Gravity.TOP;
                                    }
                                    // The view is stored and added hidden. A later showAds with
                                    // the same BannerAdCode finds it in viewTable and only makes
                                    // it visible.
                                    viewTable.put(bannerCodeId, view);
                                    // Set to GONE before it is added, so it does not appear on
                                    // screen until showAds is called.
                                    view.setVisibility(View.GONE);
                                    mActivity.addContentView(view, params);
                                    adsResult(13, "");
                                }
                            });
                            mTTNativeExpressAd.render();
                        }
                    });
                }
            }
        });
    }

    /**
     * The manager and loader are created in initSDK. Every load call here goes through
     * mTTAdNative, so initSDK must have finished first.
     */
    private TTAdManager mTTAdManager;
    private TTAdNative mTTAdNative;
    /**
     * Each of these fields holds the last loaded ad of its kind; a later load replaces it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTNativeExpressAd mTTNativeExpressAd;
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Shows nothing unless a reward video has loaded and the latest load did not fail.
     */
    private void showRewardAd(){
        if(mttRewardVideoAd != null && isLoadRewardVideoAd) {
            mttRewardVideoAd.showRewardVideoAd(mActivity);
        }
    }

    @Override
    public void hideAds() {
        // Hiding only sets GONE, keeping each view in viewTable and in the layout so showAds can
        // make it visible again; views without a parent are skipped.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!viewTable.isEmpty()) {
                    Iterator iter = viewTable.keySet().iterator();
                    while (iter.hasNext()) {
                        Object key = iter.next();
                        View v = viewTable.get(key);
                        if (v != null && v.getParent() != null) {
                            v.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void hideAds(final String placementId) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // placementId is the ad code id used as the key, such as the BannerAdCode value;
                // an unknown id does nothing.
                View v = viewTable.get(placementId);
                if (v != null && v.getParent() != null) {
                    v.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the last loaded reward video again under the same conditions as showRewardAd. It is
     * not posted to the main thread, so it runs on the caller's thread.
     */
    public void showRewardVideoAd() {
        showRewardAd();
    }

    /**
     * 初始化SDK, 初始化成功后回调listener.
     *
     * @param act  调用SDK的activity
     * @param devInfo  开发信息
     * @param adapter  广告适配器
     * @param listener 初始化结果回调
     */
    public boolean initSDK(final Activity act, final Hashtable<String, String> devInfo,
                           final Object adapter, final ILoginCallback listener) {

        logD("start init SDK ");

        // Any later call returns true at once without calling the listener, so the listener only
        // fires on the first successful initialization.
        if (mInited) {
            return true;
        }
        // The given activity replaces mActivity before the package manager and the SDK use it.
        mActivity = act;
        // 获取初始化参数
        mAppId = devInfo.get("AdsAppId");

        // The app label becomes the SDK's app name; "Xsdk Ad" remains if the lookup throws.
        PackageManager packageManager = mActivity.getPackageManager();
        String Appname = "Xsdk Ad";
        try {
            Appname=String.valueOf(packageManager.getApplicationLabel(mActivity.getApplicationInfo()));
        } catch (Throwable e) {
        }

        // The SDK is initialized with the app id read from AdsAppId (null if the key is missing)
        // and the label found above. The listener's onSuccessed is called right after this
        // returns, not from a library callback.
        TTAdSdk.init(mActivity, new TTAdConfig.Builder()
                .appId(mAppId)
                .appName(Appname)
                .useTextureView(true) //使用TextureView控件播放视频
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //打开调试日志
                .directDownloadNetworkType(4) //允许直接下载的网络状态
                .supportMultiProcess(true)//是否支持多进程，true支持
                .build());

        mTTAdManager = TTAdSdk.getAdManager();
        // The loader is built on the application context, so it does not hold the activity.
        mTTAdNative = mTTAdManager.createAdNative(mActivity.getApplicationContext());

        // Registered only once, since later initSDK calls return before reaching this line.
        setPluginListener();
        logD("init SDK finish");

        // mInited is set before onSuccessed, so the replayed showAds or preloadAds in that
        // callback take the loading branch instead of initializing again.
        mInited = true;
        listener.onSuccessed(0, "");
        return true;
    }

    /**
     * Only onDestroy does work here: it calls destroyAds to release the express ad and remove the
     * stored views.
     */
    private void setPluginListener() {
        logD("setPluginListener");
        PluginWrapper.addListener(new PluginListener() {
            @Override
            public void onNewIntent(Intent intent) {
            }
            @Override
            public void onResume() {
            }
            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
            }
            @Override
            public void onDestroy() {
                // 释放资源
                destroyAds();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent results) {

            }

            @Override
            public void onRestart() {

            }
        });
    }

    @Override
    public void destroyAds() {
        // Only the most recently loaded express ad is destroyed; the video ad fields are left as
        // they are.
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd.destroy();
            mTTNativeExpressAd = null;
        }
        // Each stored view that has a parent is removed from it, and the table is then cleared, so
        // a later showAds loads again instead of re-showing.
        if (!viewTable.isEmpty()) {
            Iterator iter = viewTable.keySet().iterator();
            while (iter.hasNext()) {
                Object key = iter.next();
                View v = viewTable.get(key);
                if (v != null && v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
            }
            viewTable.clear();
        }
    }

    @Override
    public void setDebugMode(boolean debug) {
        mDebugMode = debug;
    }

    @Override
    public String getSDKVersion() {
        // These fixed strings are returned as they stand.
        return "0.0.0.1";
    }

    @Override
    public String getPluginVersion() {
        return "3.1.0.3";
    }

    @Override
    public String getPluginName() {
        return "Chuanshanjia";
    }


    /**
     * 异常处理, 输出exception日志.
     */
    protected static void logE(String msg, Exception e) {
        PluginHelper.logE(LOG_TAG, msg, e);
    }

    protected static void logD(String msg) {
        PluginHelper.logD(LOG_TAG, msg);
    }

    // 广告回调
    private void adsResult(int ret, String msg) {
        // msg is only written to the log; the host receives the code with an empty message.
        logD("adsResult: " + ret + " msg : " + msg);
        AdsWrapper.onAdsResult(mInstance, ret, "");
    }

    @Override
    public boolean isSupportFunction(String funName) {

        // getMethods lists this class's public methods, including inherited ones such as those of
        // Object, and only names are compared. Any overload or inherited public method with that
        // name therefore makes this return true.
        for (Method method : AdsAdapter.class.getMethods()) {
            if (method.getName().equals(funName)) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for the Chuanshanjia ad SDK (not the real SDK): the ad loader. A load answers at once
// through its listener: onError when the slot has no code id, else with one ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_NO_CODE_ID = 40004;
    private static final String NO_CODE_ID = "no code id";
    private static final int BANNER_COLOR = Color.rgb(0x1e, 0x6f, 0xd9);
    private static final int INTERACTION_COLOR = Color.rgb(0xf0, 0x8c, 0x1a);

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_NO_CODE_ID, NO_CODE_ID);
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        }
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_NO_CODE_ID, NO_CODE_ID);
        } else {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        }
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, BANNER_COLOR);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, INTERACTION_COLOR);
    }

    /**
     * Only an empty or missing code id fails here, and any other id yields exactly one ad; the
     * real SDK asks its server and can answer an unknown id with an error.
     */
    private void loadExpressAd(AdSlot adSlot, NativeExpressAdListener listener, int color) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_NO_CODE_ID, NO_CODE_ID);
        } else {
            List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(mContext, adSlot, color));
            listener.onNativeExpressAdLoad(ads);
        }
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}

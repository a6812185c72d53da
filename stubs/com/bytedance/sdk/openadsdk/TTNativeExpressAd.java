// Stand-in for the Chuanshanjia ad SDK (not the real SDK): a loaded express ad (banner or
// interstitial). render() makes a plain view of one solid colour, of the slot's express size, and
// answers onRenderSuccess; showInteractionExpressAd shows that view over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private static final int INTERACTION_AD = 2;

    private final Context mContext;
    private final AdSlot mAdSlot;
    private final int mColor;
    private ExpressAdInteractionListener mListener;
    private View mView;

    TTNativeExpressAd(Context context, AdSlot adSlot, int color) {
        mContext = context;
        mAdSlot = adSlot;
        mColor = color;
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        float width = mAdSlot.getExpressViewAcceptedWidth();
        float height = mAdSlot.getExpressViewAcceptedHeight();
        float scale = mContext.getResources().getDisplayMetrics().density;
        mView = new View(mContext);
        mView.setBackgroundColor(mColor);
        mView.setLayoutParams(new FrameLayout.LayoutParams((int) (width * scale + 0.5f), (int) (height * scale + 0.5f), Gravity.CENTER));
        mListener.onRenderSuccess(mView, width, height);
    }

    public void showInteractionExpressAd(Activity activity) {
        activity.addContentView(mView, mView.getLayoutParams());
        mListener.onAdShow(mView, INTERACTION_AD);
    }

    /** Lets the ad go: its view leaves the screen and nothing more is reported. */
    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

// Stand-in for the Chuanshanjia ad SDK (not the real SDK): an ad request. Keeps what the
// stand-in's loads and renders use; the other settings are taken and ignored.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String mCodeId;
    private float mExpressWidth;
    private float mExpressHeight;

    public String getCodeId() {
        return mCodeId;
    }

    public float getExpressViewAcceptedWidth() {
        return mExpressWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return mExpressHeight;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        /** Size in dp of an express ad's view. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mExpressWidth = width;
            mSlot.mExpressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}

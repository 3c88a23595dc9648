// Stand-in for the ad SDK's reward listener; the ad service itself is not rebuilt here.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}

// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (play-services-ads, not served
// by the registry): told of the reward of a rewarded ad; no ad of the stand-in ever grants one.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}

// Stand-in for the Google Mobile Ads SDK's RewardItem (play-services-ads, not served by the
// registry): the reward of a rewarded ad; no ad of the stand-in ever grants one.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}

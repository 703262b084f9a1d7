/*
 * Handles an ad reward: adds the earned amount to the value from SettingsStore.getSystemCode,
 * saves the sum through saveSystemVr64, and passes it to the listener.
 */
package com.seldatia.minegocioplus;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import unnamed.ReportesRewardListener;
import unnamed.SettingsStore;

public final class RewardAdapter implements OnUserEarnedRewardListener {
    public final MainActivity activity;
    public final ReportesRewardListener listener;

    public RewardAdapter(MainActivity mainActivity, ReportesRewardListener reportesRewardListener) {
        this.activity = mainActivity;
        this.listener = reportesRewardListener;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        MainActivity mainActivity = this.activity;
        // For a stored value of 3 and a reward of 5, the value 8 is both saved and reported.
        int code = SettingsStore.getSystemCode(mainActivity) + rewardItem.getAmount();
        SettingsStore.saveSystemVr64(mainActivity, code);
        this.listener.onEarnedRewardListaner(code);
    }
}

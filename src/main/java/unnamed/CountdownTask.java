package unnamed;

import android.app.Activity;
import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.VideoWebAds;

import java.util.TimerTask;

/**
 * Counts down the house reward video once a second. The close button shows the seconds left; at
 * zero the video has been seen: one report view is added to the counter, the day's count of house
 * videos (ads_local.reward_time, "start#count", restarted after 24 h) goes up, and the button
 * reads "Cerrar".
 */
public final class CountdownTask extends TimerTask {
    public final VideoWebAds fragment;

    public CountdownTask(VideoWebAds fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.activity;
        if (activity == null) {
            cancel();
            return;
        }
        activity.runOnUiThread(() -> {
            if (fragment.countdown <= 0)
                return;
            fragment.countdown--;
            if (fragment.countdown > 0) {
                fragment.closeButton.setText(String.valueOf(fragment.countdown));
                return;
            }
            cancel();
            fragment.countdownTimer = null;
            SettingsStore.saveSystemVr64(activity, SettingsStore.getSystemCode(activity) + 1);
            String[] lista = AppConfig.getRewardTime(activity).split("#");
            long now = System.currentTimeMillis();
            if (now - Long.parseLong(lista[0]) > 86400L * 1000L)
                AppConfig.setRewardTime(activity, now + "#1");
            else
                AppConfig.setRewardTime(activity, lista[0] + "#" + (Integer.parseInt(lista[1]) + 1));
            fragment.closeButton.setText(fragment.getString(R.string.cerrar));
            fragment.finalContent.setVisibility(View.VISIBLE);
        });
    }
}

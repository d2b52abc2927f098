/*
 * Chooses the first screen after the splash: the intro on first launch, the main screen when a
 * city is already saved, otherwise the province chooser. The splash finishes after starting that
 * screen so back does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.splash.IntroductActivity;
import com.it0791.dudubus.activity.splash.SplashActivity;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;
import com.it0791.dudubus.manager.SettingsManager;

public final class SplashNavigator implements Runnable {

    final SplashActivity activity;

    public SplashNavigator(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        // 判断是否是第一次启动，若是第一次启动则跳转到引导界面
        if (SettingsManager.getInstance().isFirstLaunch()) {
            // Marked done before navigating, so the intro is chosen only on the first run.
            SettingsManager.getInstance().setFirstLaunchDone();
            intent.setClass(this.activity, IntroductActivity.class);
        } else if (SettingsManager.getInstance().getSelectCity() != null) {
            intent.setClass(this.activity, MainActivity.class);
        } else {
            intent.setClass(this.activity, ChoicePronviceActivity.class);
        }

        this.activity.startActivity(intent);
        this.activity.finish();
    }
}

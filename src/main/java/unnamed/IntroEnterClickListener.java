/*
 * Handles the enter button on the last intro page. It goes to the main screen if a city is already
 * saved, otherwise to the province chooser. It then finishes the intro so back does not return to
 * it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;
import com.it0791.dudubus.manager.SettingsManager;

final class IntroEnterClickListener implements View.OnClickListener {

    final IntroPagerAdapter adapter;

    IntroEnterClickListener(final IntroPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (SettingsManager.getInstance().getSelectCity() != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this.adapter.activity, MainActivity.class);
        } else {
            intent.setClass(this.adapter.activity, ChoicePronviceActivity.class);
            // Only this path sets the "isFirst" extra; SplashNavigator opens the chooser without
            // it.
            intent.putExtra("isFirst", "isFirst");
        }
        this.adapter.activity.startActivity(intent);
        this.adapter.activity.finish();
    }

}

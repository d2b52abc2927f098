/*
 * Click handler that finishes the RegisterActivity it was built with, closing the registration
 * screen.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.login.RegisterActivity;

public final class RegisterBackClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    public RegisterBackClickListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

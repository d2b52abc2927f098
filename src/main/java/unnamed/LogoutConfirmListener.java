/*
 * Confirm action of the logout dialog: it ends the login through SettingsManager.destroyLogin,
 * then has MoreFragment refresh its login state so the screen matches.
 */
package unnamed;

import android.content.DialogInterface;

import com.it0791.dudubus.fragment.MoreFragment;
import com.it0791.dudubus.manager.SettingsManager;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
// Instance Fields
final MoreFragment fragment;

// Constructors
public LogoutConfirmListener(final MoreFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onClick(final DialogInterface dialog, final int which) {
    SettingsManager.destroyLogin();
    MoreFragment.refreshLoginState(this.fragment);

}
}

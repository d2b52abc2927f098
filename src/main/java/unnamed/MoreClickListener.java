/*
 * Single click handler for the MoreFragment screen, dispatching on the clicked view's id. The user
 * name, icon and info open LoginActivity only when not logged in. The other items open the
 * province chooser, the intro screen, About Us or the feedback screen; start an update check; or
 * show the clear-cache or logout dialog. An id not matched here does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.login.LoginActivity;
import com.it0791.dudubus.activity.more.AboutUsActivity;
import com.it0791.dudubus.activity.splash.IntroductActivity;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;
import com.it0791.dudubus.fragment.MoreFragment;
import com.umeng.fb.FeedbackAgent;

public final class MoreClickListener implements View.OnClickListener {
// Instance Fields
final MoreFragment fragment;

// Constructors
public MoreClickListener(final MoreFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onClick(final View view) {
    final Intent intent = new Intent();
    final int id = view.getId();
    // While logged in, tapping the name, icon or info area does nothing.
    if (id == R.id.more_user_name) {
        if (!MoreFragment.isLoggedIn(this.fragment)) {
            intent.setClass(this.fragment.getActivity(),
                LoginActivity.class);
            this.fragment.startActivity(intent);
        }
    } else if (id == R.id.more_user_icon || id == R.id.more_user_info) {
        if (!MoreFragment.isLoggedIn(this.fragment)) {
            intent.setClass(this.fragment.getActivity(),
                LoginActivity.class);
            this.fragment.startActivity(intent);
        }
    } else if (id == R.id.more_first_item) {
        intent.setClass(this.fragment.getActivity(),
            ChoicePronviceActivity.class);
        this.fragment.startActivity(intent);
    } else if (id == R.id.more_fourth_item) {
        // A new FeedbackAgent is built on each tap from the fragment's activity.
        final FeedbackAgent agent = new FeedbackAgent(
            this.fragment.getActivity());
        agent.startFeedbackActivity();
    } else if (id == R.id.more_fifth_item) {
        // The progress dialog is shown before checkUpdate so it is visible while the check runs;
        // this listener never hides it.
        MoreFragment.getProgressDialog(this.fragment).show();
        MoreFragment.checkUpdate(this.fragment);

    } else if (id == R.id.more_second_item) {
        intent.setClass(this.fragment.getActivity(),
            IntroductActivity.class);
        // This branch starts the activity through the host activity rather than through the
        // fragment.
        this.fragment.getActivity().startActivity(intent);

    } else if (id == R.id.more_third_item) {
        MoreFragment.showClearCacheDialog(this.fragment);

    } else if (id == R.id.more_sixth_item) {
        intent.setClass(this.fragment.getActivity(), AboutUsActivity.class);
        this.fragment.startActivity(intent);

    } else if (id == R.id.more_user_logout) {
        MoreFragment.showLogoutDialog(this.fragment);
    }

}
}

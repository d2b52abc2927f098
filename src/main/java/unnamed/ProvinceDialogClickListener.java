/*
 * When any button of its dialog is pressed, asks the province screen to request the location of
 * the city it currently holds; the button index is not checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;

public final class ProvinceDialogClickListener implements DialogInterface.OnClickListener {

    final ChoicePronviceActivity activity;

    public ProvinceDialogClickListener(final ChoicePronviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChoicePronviceActivity.requestCityLocation(this.activity, ChoicePronviceActivity.getCurrentCity(this.activity));
    }
}

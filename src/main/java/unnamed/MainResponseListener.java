/*
 * Shows the server's message from a main screen request in a dialog that cannot be cancelled and
 * has one confirm button.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.api.RequestResult;

public final class MainResponseListener implements Listener<RequestResult<?>>
{
  final MainActivity activity;
  
  public MainResponseListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResponse(RequestResult<?> result)
  {
    // The dialog is skipped when the activity is destroyed, the result is null, or the message is
    // null or empty.
    if (!MainActivity.wasDestroyed(activity) && result != null && !TextUtils.isEmpty(result.message))
    {
      new AlertDialog.Builder(activity)
        .setCancelable(false)
        .setMessage(result.message)
        .setPositiveButton("确定", null)
        .create()
        .show();
    }
  }
}

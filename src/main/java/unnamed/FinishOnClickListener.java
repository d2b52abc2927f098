/*
 * Closes the activity given to the constructor by calling finish on it whenever the view it is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.base.BaseActivity;

public final class FinishOnClickListener implements View.OnClickListener
{
  final BaseActivity activity;
  
  public FinishOnClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }
}

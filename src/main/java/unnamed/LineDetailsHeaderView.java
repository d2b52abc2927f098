/*
 * Header for the line details list, built by inflating line_details_header into this layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.line.LineDetailsActvity;

public final class LineDetailsHeaderView extends LinearLayout
{
  final LineDetailsActvity activity;
  private View headerView;

  public LineDetailsHeaderView(LineDetailsActvity activity, Context context)
  {
    super(context);
    this.activity = activity;

    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this as the root attaches the inflated views here. Because of that, findViewById on
    // the next line can find line_info among them.
    inflater.inflate(R.layout.line_details_header, this);
    headerView = findViewById(R.id.line_info);
  }
}

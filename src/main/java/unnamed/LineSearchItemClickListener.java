/*
 * Handles a tap on a search result. It saves the line to search history, then opens the line
 * details screen for it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.it0791.dudubus.activity.line.LineDetailsActvity;
import com.it0791.dudubus.activity.line.LineSearchListActivity;
import com.it0791.dudubus.pojo.CityLine;
import com.it0791.dudubus.pojo.Line;

public final class LineSearchItemClickListener implements AdapterView.OnItemClickListener
{
  final LineSearchListActivity activity;
  
  public LineSearchItemClickListener(LineSearchListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Taps are ignored until a line list has loaded, and also when the adapter returns null for
    // the position.
    if (LineSearchListActivity.getLines(activity) != null)
    {
      Line entity = (Line)parent.getAdapter().getItem(position);
      if (entity != null)
      {
        // A CityLine is built from the tapped Line's city code, line code and name, because
        // saveSearchHistory takes that type.
        CityLine item = new CityLine();
        item.cityCode = entity.cityCode;
        item.lineCode = entity.lineCode;
        item.lineItemName = entity.lineName;
        
        LineSearchListActivity.saveSearchHistory(activity, item);
        Intent intent = new Intent();
        // The details activity receives the line only through the "lineCode" extra.
        intent.putExtra("lineCode", entity.lineCode);
        intent.setClass(activity, LineDetailsActvity.class);
        activity.startActivity(intent);
      }
    }
  }
}

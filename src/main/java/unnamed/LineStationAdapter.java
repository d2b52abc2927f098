/*
 * Adapter that renders one direction's stations as a vertical route on the line details screen.
 * setStations swaps the list, writes the first and last station names into two views of the
 * activity, and refreshes the list. getView recycles rows through LineStationViewHolder and sets
 * per-row visibility from the row's position and the station's flags.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.line.LineDetailsActvity;
import com.it0791.dudubus.pojo.LineStation.UpStations;

import java.util.ArrayList;

public final class LineStationAdapter extends BaseAdapter
{
  private ArrayList<UpStations> stations;
  final LineDetailsActvity activity;

  public LineStationAdapter(LineDetailsActvity activity)
  {
    this.activity = activity;
  }

  public final void setStations(ArrayList<UpStations> stations)
  {
    this.stations = stations;
    // An empty or null list leaves both header texts as they were, but the list still refreshes
    // and then shows zero rows.
    if (this.stations != null && this.stations.size() > 0) {
      // The first station's name goes to the view returned by getStationCountView, and the last
      // station's name to getLineNameView.
      LineDetailsActvity.getStationCountView(this.activity).setText(this.stations.get(0).sName);
      LineDetailsActvity.getLineNameView(this.activity).setText(this.stations.get(this.stations.size() - 1).sName);
    }
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    // A null list counts as zero rows.
    return this.stations != null ? this.stations.size() : 0;
  }

  @Override
  public final Object getItem(int position)
  {
    return this.stations != null ? ((UpStations) this.stations.get(position)) : null;
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    LineStationViewHolder holder;
    int pos = position;
    View view = convertView;
    // Only a newly inflated row looks up its children. A recycled row reuses the holder stored in
    // its tag.
    if (view == null) {
      view = RelativeLayout.inflate(parent.getContext(), R.layout.line_details_item, null);
      holder = new LineStationViewHolder(activity);
      holder.topLine = view.findViewById(R.id.line_station_line_top);
      holder.indexText = ((TextView)view.findViewById(R.id.line_station_index));
      holder.nameText = ((TextView)view.findViewById(R.id.line_station_name));
      holder.wayIcon = ((ImageView)view.findViewById(R.id.line_station_way_icon));
      holder.arriveIcon = ((ImageView)view.findViewById(R.id.line_station_arrive));
      holder.bottomLine = view.findViewById(R.id.line_station_line_bottom);
      holder.sideLine = view.findViewById(R.id.line_station_side);
      view.setTag(holder);
    } else {
      holder = (LineStationViewHolder)view.getTag();
    }
    if (stations != null) {
      // The shown index is one-based, so position 0 displays "1".
      holder.indexText.setText(pos + 1 + "");
      // The top connector is hidden on the first row. The side and bottom connectors are hidden on
      // the last row, so the route line starts and ends at the end stations.
      if (pos == 0) {
        holder.topLine.setVisibility(View.INVISIBLE);
      } else {
        holder.topLine.setVisibility(View.VISIBLE);
      }
      if (pos == getCount() - 1) {
        holder.sideLine.setVisibility(View.INVISIBLE);
        holder.bottomLine.setVisibility(View.INVISIBLE);
      } else {
        holder.sideLine.setVisibility(View.VISIBLE);
        holder.bottomLine.setVisibility(View.VISIBLE);
      }
      holder.nameText.setText(stations.get(pos).sName);
      if (stations.get(pos).isArriveStation) {
        // The arrive icon replaces the index only on inner rows. On the first or last row an
        // arriving station leaves both views as they were.
        if (pos != 0 && pos != stations.size() - 1) {
          holder.arriveIcon.setVisibility(View.VISIBLE);
          holder.indexText.setVisibility(View.GONE);
        }
      } else {
        holder.arriveIcon.setVisibility(View.GONE);
        holder.indexText.setVisibility(View.VISIBLE);
      }
      if (stations.get(pos).isForWay) {
        // The way icon is set visible for any row but the last.
        if (pos != stations.size() - 1) {
          holder.wayIcon.setVisibility(View.VISIBLE);
        }
      } else {
        holder.wayIcon.setVisibility(View.GONE);
      }
    }
    return view;
  }
}

/*
 * Expandable list adapter for the steps of one transit plan: each TransitDetailItem is a group,
 * and its subSteps strings are the children. Group rows pick a layout from the item's type, and
 * their views are cached in a TransitGroupHolder that is kept in the row tag and in the holder
 * field. Group rows show the name, the sub-name, the stop count with an expand drawable, and an
 * arrow. getGroupView reaches back through the activity to set that drawable and to call
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;
import com.it0791.dudubus.pojo.TransitDetailItem;

import java.util.List;

public final class TransitDetailExpandableAdapter extends BaseExpandableListAdapter
{
  public List<TransitDetailItem> items;
  final TransferListDetailActivity activity;
  /**
   * Holds the most recently bound group row's views; getGroupView reads it back through the
   * activity's adapter to set the stop count drawable.
   */
  TransitGroupHolder holder = null;

  public TransitDetailExpandableAdapter(TransferListDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final Object getChild(int groupPosition, int childPosition)
  {
    Object subSteps;
    if ((this.items != null) && (this.items.get(groupPosition) != null) && (this.items.get(groupPosition).subSteps != null) && (this.items.get(groupPosition).subSteps.size() > 0))
      subSteps = this.items.get(groupPosition).subSteps;
    else
      subSteps = null;
    return subSteps;
  }

  @Override
  public final long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  @Override
  public final int getChildrenCount(int groupPosition)
  {
    int count;
    // A null items list, a null item, or null or empty subSteps all give 0 children, so such a
    // group has nothing to expand.
    if ((this.items != null) && (this.items.get(groupPosition) != null) && (this.items.get(groupPosition).subSteps != null) && (this.items.get(groupPosition).subSteps.size() > 0))
      count = this.items.get(groupPosition).subSteps.size();
    else
      count = 0;
    return count;
  }

  @Override
  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    View view;
    TransitChildHolder childHolder;
    if (convertView == null)
    {
      view = RelativeLayout.inflate(parent.getContext(), R.layout.view_transfer_detail_item, null);
      childHolder = new TransitChildHolder(this.activity);
      childHolder.textView = ((TextView)view.findViewById(R.id.transit_child_text));
      view.setTag(childHolder);
    }
    else
    {
      view = convertView;
      childHolder = (TransitChildHolder)view.getTag();
    }
    // Indexes the returned list with childPosition; for example, with three subSteps,
    // childPosition 2 shows the third string.
    List subSteps = (List)getChild(groupPosition, childPosition);
    if (subSteps != null)
      childHolder.textView.setText((CharSequence)subSteps.get(childPosition));
    return view;
  }

  @Override
  public final Object getGroup(int groupPosition)
  {
    TransitDetailItem item;
    if (this.items != null)
      item = (TransitDetailItem)this.items.get(groupPosition);
    else
      item = null;
    return item;
  }

  @Override
  public final int getGroupCount()
  {
    int count;
    if (this.items != null)
      count = this.items.size();
    else
      count = 0;
    return count;
  }

  @Override
  public final long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  @Override
  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    // The type is read before the convertView check. The list offers only convertViews of the same
    // group type, which keeps the layout choice valid on reuse.
    int type = getGroupType(groupPosition);
    View view;
    if (convertView == null)
    {
      Context context = parent.getContext();
      int layoutId;
      // Types 1 and 2 share a layout, as do types 4 and 5; for example, type 5 inflates group4. A
      // type outside 0 to 6 gets no layout.
      switch (type)
      {
      case 0:
        layoutId = R.layout.view_transfer_detail_group2;
        break;
      case 1:
      case 2:
        layoutId = R.layout.view_transfer_detail_group1;
        break;
      case 3:
        layoutId = R.layout.view_transfer_detail_group3;
        break;
      case 4:
      case 5:
        layoutId = R.layout.view_transfer_detail_group4;
        break;
      case 6:
        layoutId = R.layout.view_transfer_detail_group5;
        break;
      default:
        layoutId = 0;
        break;
      }
      if (layoutId > 0)
        view = LayoutInflater.from(context).inflate(layoutId, null);
      else
        view = null;
      this.holder = new TransitGroupHolder(this.activity);
      this.holder.nameView = ((TextView)view.findViewById(R.id.transit_group_name));
      this.holder.subNameView = ((TextView)view.findViewById(R.id.transit_group_sub_name));
      this.holder.stopCountView = ((TextView)view.findViewById(R.id.transit_group_stop_count));
      this.holder.arrowView = view.findViewById(R.id.transit_group_arrow);
      // The holder goes into the tag so that a recycled row can skip the findViewById calls above.
      view.setTag(this.holder);
    }
    else
    {
      this.holder = (TransitGroupHolder)convertView.getTag();
      view = convertView;
    }
    TransitDetailItem item = (TransitDetailItem)getGroup(groupPosition);
    // the last step hides its arrow when it is the "get off" step
    if ((this.items != null) && (-1 + this.items.size() == groupPosition) && (this.holder.arrowView != null))
    {
      if (item.name.contains("下车"))
        this.holder.arrowView.setVisibility(View.INVISIBLE);
      else
        this.holder.arrowView.setVisibility(View.VISIBLE);
    }
    this.holder.nameView.setText(item.name);
    if (this.holder.subNameView != null)
      this.holder.subNameView.setText(item.subName);
    if (this.holder.stopCountView != null)
    {
      // Example: three subSteps make the count view visible, with text built around the number 3;
      // an empty list hides the view.
      if (item.subSteps.size() > 0)
      {
        this.holder.stopCountView.setVisibility(View.VISIBLE);
        this.holder.stopCountView.setText(String.format("途经" + item.subSteps.size() + "个站"));
      }
      else
      {
        this.holder.stopCountView.setVisibility(View.GONE);
      }
      // The right-hand drawable follows the expanded state. It is applied through the activity's
      // adapter holder, which is the holder assigned above when that adapter is this instance.
      if (isExpanded)
        TransferListDetailActivity.getDetailAdapter(this.activity).holder.stopCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837705, 0);
      else
        TransferListDetailActivity.getDetailAdapter(this.activity).holder.stopCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837707, 0);
      TransferListDetailActivity.getDetailAdapter(this.activity).notifyDataSetChanged();
    }
    return view;
  }

  @Override
  public final int getGroupType(int groupPosition)
  {
    // Reads items without a null check, so groups may be requested only while items is set;
    // getGroupCount reports 0 otherwise.
    return ((TransitDetailItem)this.items.get(groupPosition)).type;
  }

  @Override
  public final int getGroupTypeCount()
  {
    // Must cover every value getGroupType can return; the types here run from 0 to 6, hence 7.
    return 7;
  }

  @Override
  public final boolean hasStableIds()
  {
    // Ids are positions, which change when items is replaced, so they are reported as unstable.
    return false;
  }

  @Override
  public final boolean isChildSelectable(int groupPosition, int childPosition)
  {
    // Child rows are for display only and cannot be selected.
    return false;
  }
}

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

/**
 * Expandable list of transit steps: each group is a TransitDetailItem, and its children are the
 * strings in its subSteps. holder always refers to the holder of the group view bound last.
 */
public final class TransitDetailExpandableAdapter extends BaseExpandableListAdapter
{
  public List<TransitDetailItem> items;
  final TransferListDetailActivity activity;
  TransitGroupHolder holder = null;

  public TransitDetailExpandableAdapter(TransferListDetailActivity paramTransferListDetailActivity)
  {
    this.activity = paramTransferListDetailActivity;
  }

  @Override
  public final Object getChild(int groupPosition, int childPosition)
  {
    // Returns the whole subSteps list, not one entry, and getChildView indexes it by child
    // position. Returns null when items, the group, or its sub-steps are missing or empty.
    Object subSteps;
    if ((this.items != null) && (this.items.get(groupPosition) != null) && (this.items.get(groupPosition).subSteps != null) && (this.items.get(groupPosition).subSteps.size() > 0))
      subSteps = this.items.get(groupPosition).subSteps;
    else
      subSteps = null;
    return subSteps;
  }

  @Override
  public final long getChildId(int paramInt1, int paramInt2)
  {
    return paramInt2;
  }

  @Override
  public final int getChildrenCount(int groupPosition)
  {
    int count;
    // Zero unless the group has a non-empty subSteps list. A group position past the end of items
    // still throws.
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
    // If getChild returns null, the row keeps whatever text it showed before.
    List subSteps = (List)getChild(groupPosition, childPosition);
    if (subSteps != null)
      childHolder.textView.setText((CharSequence)subSteps.get(childPosition));
    return view;
  }

  @Override
  public final Object getGroup(int paramInt)
  {
    TransitDetailItem localTransitDetailItem;
    if (this.items != null)
      localTransitDetailItem = (TransitDetailItem)this.items.get(paramInt);
    else
      localTransitDetailItem = null;
    return localTransitDetailItem;
  }

  @Override
  public final int getGroupCount()
  {
    int i;
    if (this.items != null)
      i = this.items.size();
    else
      i = 0;
    return i;
  }

  @Override
  public final long getGroupId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    // The type selects the layout. Views are recycled per type, so a convertView always carries a
    // holder for the same layout.
    int i = getGroupType(paramInt);
    View localView;
    if (paramView == null)
    {
      Context localContext = paramViewGroup.getContext();
      int j;
      // Types 1 and 2 share a layout, as do 4 and 5. getGroupType must return a value from 0 to 6;
      // any other value inflates nothing.
      switch (i)
      {
      case 0:
        j = 2130903124;
        break;
      case 1:
      case 2:
        j = 2130903123;
        break;
      case 3:
        j = 2130903125;
        break;
      case 4:
      case 5:
        j = 2130903126;
        break;
      case 6:
        j = 2130903127;
        break;
      default:
        j = 0;
        break;
      }
      if (j > 0)
        localView = LayoutInflater.from(localContext).inflate(j, null);
      else
        localView = null;
      this.holder = new TransitGroupHolder(this.activity);
      this.holder.nameView = ((TextView)localView.findViewById(2131296563));
      this.holder.subNameView = ((TextView)localView.findViewById(2131296565));
      this.holder.stopCountView = ((TextView)localView.findViewById(2131296566));
      this.holder.arrowView = localView.findViewById(2131296569);
      localView.setTag(this.holder);
    }
    else
    {
      this.holder = (TransitGroupHolder)paramView.getTag();
      localView = paramView;
    }
    TransitDetailItem localTransitDetailItem = (TransitDetailItem)getGroup(paramInt);
    // the last step hides its arrow when it is the "get off" step
    if ((this.items != null) && (-1 + this.items.size() == paramInt) && (this.holder.arrowView != null))
    {
      if (localTransitDetailItem.name.contains("下车"))
        this.holder.arrowView.setVisibility(View.INVISIBLE);
      else
        this.holder.arrowView.setVisibility(View.VISIBLE);
    }
    this.holder.nameView.setText(localTransitDetailItem.name);
    // subNameView, stopCountView and arrowView are null when the chosen layout has no such view.
    if (this.holder.subNameView != null)
      this.holder.subNameView.setText(localTransitDetailItem.subName);
    if (this.holder.stopCountView != null)
    {
      // subSteps must not be null here. Example: 3 sub-steps produce the text 途经3个站.
      if (localTransitDetailItem.subSteps.size() > 0)
      {
        this.holder.stopCountView.setVisibility(View.VISIBLE);
        this.holder.stopCountView.setText(String.format("途经" + localTransitDetailItem.subSteps.size() + "个站"));
      }
      else
      {
        this.holder.stopCountView.setVisibility(View.GONE);
      }
      // The expanded flag selects the drawable shown at the end of the stop count.
      if (paramBoolean)
        TransferListDetailActivity.getDetailAdapter(this.activity).holder.stopCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837705, 0);
      else
        TransferListDetailActivity.getDetailAdapter(this.activity).holder.stopCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837707, 0);
      TransferListDetailActivity.getDetailAdapter(this.activity).notifyDataSetChanged();
    }
    return localView;
  }

  @Override
  public final int getGroupType(int paramInt)
  {
    // Reads items directly, so items must be non-null here.
    return ((TransitDetailItem)this.items.get(paramInt)).type;
  }

  @Override
  public final int getGroupTypeCount()
  {
    // Must be larger than every type value, and types run from 0 to 6.
    return 7;
  }

  @Override
  public final boolean hasStableIds()
  {
    // Ids are positions, so they are not stable.
    return false;
  }

  @Override
  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return false;
  }
}

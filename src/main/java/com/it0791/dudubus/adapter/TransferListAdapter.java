/*
 * Renders AMap bus route results as list rows, reusing each row's views through a
 * TransferListViewHolder stored as the view tag. Each row shows its 1-based position and the name
 * of the first bus line. When the trip ends on a different line, it adds an arrow and the last
 * line's name. Duration, bus distance and walking distance follow.
 */
package com.it0791.dudubus.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.it0791.dudubus.R;
import com.it0791.dudubus.compoment.KWAutoScrollTextView;
import com.it0791.dudubus.util.AMapUtil;

import java.util.List;

import unnamed.TransferListViewHolder;

public class TransferListAdapter extends BaseAdapter {
    private List<BusPath> busPaths;

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the list view
     * to redraw.
     */
    public void setData(List<BusPath> busPaths) {
        this.busPaths = busPaths;
    }

    @Override
    public int getCount() {
        return busPaths != null ? busPaths.size() : 0;
    }

    @Override
    public BusPath getItem(int position) {
        // Has no null guard; a list view will not ask for items while getCount reports 0 for
        // missing data.
        return busPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransferListViewHolder holder;
        // A new row is inflated and its holder bound; a recycled row takes its holder from the
        // tag.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(
                    parent.getContext());
            convertView = inflater.inflate(R.layout.list_item_transfer_result, null);
            holder = new TransferListViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.transportColorView);
            holder.scrollText = (KWAutoScrollTextView) convertView.findViewById(R.id.scrollText);
            holder.detailView = (TextView) convertView.findViewById(R.id.transportDetailView);
            holder.priceView = (TextView) convertView.findViewById(R.id.priceView);
            holder.timeView = (TextView) convertView.findViewById(R.id.transportWalkView);

            convertView.setTag(holder);
        } else {
            holder = (TransferListViewHolder) convertView.getTag();
        }

        BusPath item = getItem(position);
        List<BusStep> steps = item.getSteps();
        if (steps != null && !steps.isEmpty()) {
            BusStep firstStep = AMapUtil.getFirstBusStep(steps);
            String busName = AMapUtil.getBusStepLineName(firstStep);
            holder.scrollText.setText(busName);

            if (steps.size() > 1) {
                BusStep lastStep = AMapUtil.getLastBusStep(steps);
                String lastBusName = AMapUtil.getBusStepLineName(lastStep);

                if (lastStep != null) {
                    // Comparing line ids keeps a trip on a single line from showing the same name
                    // twice; the arrow is added only when the last line name is not empty.
                    if (!lastStep.getBusLine().getBusLineId().equals(firstStep.getBusLine().getBusLineId())) {
                        if (!TextUtils.isEmpty(lastBusName)) {
                            holder.scrollText.append(" \u2192 ");
                            holder.scrollText.append(lastBusName);
                        }
                    }
                }
            }
        }

        holder.titleView.setText(String.valueOf(position + 1));
        // Duration is in seconds and integer-divided, so 1830 s shows as 约30分钟. Bus distance in
        // metres is shown in km in priceView, e.g. 2500 → 2.50公里. Walking distance is cut to whole
        // metres in timeView.
        holder.detailView.setText(String.format("约%d分钟", item.getDuration() / 60));
        holder.priceView.setText(String.format("%.2f公里", item.getBusDistance() / 1000.0F));
        holder.timeView.setText(String.format("步行%d米", (int) item.getWalkDistance()));
        return convertView;
    }
}

/*
 * Lists saved transfer records, one row per TransferArea, with the start area as the title and the
 * end area as the summary. Row views are reused through a TransferRecordViewHolder kept as the
 * view tag, and setData refreshes the list itself.
 */
package com.it0791.dudubus.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.pojo.TransferArea;

import java.util.List;

import unnamed.TransferRecordViewHolder;

/**
 * 换乘浏览记录Adapter
 */
public class TransferRecordAdapter extends BaseAdapter {
    private List<TransferArea> records;

    public void setData(List<TransferArea> records) {
        this.records = records;
        // Notifies here so the list redraws as soon as the records are replaced, including when
        // they are set to null.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public TransferArea getItem(int position) {
        return records != null ? records.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransferRecordViewHolder holder;

        if (convertView == null) {
            convertView = RelativeLayout.inflate(parent.getContext(), R.layout.list_item_transfer_record, null);
            holder = new TransferRecordViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
            holder.summaryView = (TextView) convertView.findViewById(R.id.summaryView);
            convertView.setTag(holder);
        } else {
            holder = (TransferRecordViewHolder) convertView.getTag();
        }
        if (records != null) {
            holder.titleView.setText(getItem(position).startArea);
            holder.summaryView.setText(getItem(position).endArea);
        }
        return convertView;
    }

}

/*
 * Backs the province list with the public provinces field, which is assigned outside this class.
 * Rows are recycled through ProvinceViewHolder tags. Each bind writes the name, shows the check
 * icon only for the province saved in settings, and attaches a ProvinceItemClickListener carrying
 * the row position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;
import com.it0791.dudubus.manager.SettingsManager;

import java.util.List;

/**
 * 列表适配器
 */
public final class ProvinceListAdapter extends BaseAdapter {

    final ChoicePronviceActivity activity;
    public List<String> provinces;

    public ProvinceListAdapter(final ChoicePronviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view stays empty until a list is assigned.
        return provinces != null ? provinces.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return provinces != null ? provinces.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        if (convertView == null) {
            convertView = RelativeLayout.inflate(parent.getContext(), R.layout.view_choice_province, null);
            holder = new ProvinceViewHolder(this.activity);
            holder.nameText = (TextView) convertView.findViewById(R.id.province_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.province_status);
            // Newly inflated rows start unchecked; the bind below decides the final visibility.
            holder.checkIcon.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }
        if (provinces != null) {
            String province = provinces.get(position);
            // 省份名称
            holder.nameText.setText(province);
            // 是否选中
            if (province.equals(SettingsManager.getInstance().getSelectProvince())) {
                // 显示选中图标
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            // 设置列表项的点击事件
            convertView.setOnClickListener(new ProvinceItemClickListener(this, position));
        }
        return convertView;
    }

}

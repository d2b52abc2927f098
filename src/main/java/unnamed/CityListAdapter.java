/*
 * Backs the city list with a list that the response listener assigns directly into the cities
 * field, so pages appended later show up after notifyDataSetChanged. Each row shows the city name
 * and a check icon when it matches the saved selected city. Each row also gets a fresh click
 * listener bound to its city.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.transfer.ChoiceCityActivity;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.City;

import java.util.List;

/**
 * 列表适配器
 */
public final class CityListAdapter extends BaseAdapter {

    final ChoiceCityActivity activity;
    /**
     * Null until the first successful page arrives; until then getCount reports 0 and getView
     * binds nothing.
     */
    List<City> cities;

    public CityListAdapter(final ChoiceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cities != null ? cities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = RelativeLayout.inflate(parent.getContext(), R.layout.view_choice_city, null);
            holder = new CityViewHolder(this.activity);
            holder.nameText = (TextView) convertView.findViewById(R.id.city_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.city_name_status);
            // New rows start with the icon hidden; recycled rows reuse the holder stored in their
            // tag.
            holder.checkIcon.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        if (cities != null) {
            City city = cities.get(position);
            String cityName = city.city;
            // 城市名称
            holder.nameText.setText(cityName);
            // 获取选中的城市
            String selectCity = SettingsManager.getInstance().getSelectCity();
            // When no city is saved, the icon keeps whatever visibility the row last had.
            if (selectCity != null) {
                // 显示选中图标
                if (selectCity.equals(cityName)) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }
            }
            // 设置列表项的点击事件
            convertView.setOnClickListener(new CityItemClickListener(this, city));
        }
        return convertView;
    }

}

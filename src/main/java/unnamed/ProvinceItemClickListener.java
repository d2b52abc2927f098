/*
 * Opens the city list for the tapped province, passing its name and row index as the "province"
 * and "index" extras and waiting for a result under request code 100.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.activity.transfer.ChoiceCityActivity;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;
import com.it0791.dudubus.manager.SettingsManager;

final class ProvinceItemClickListener implements View.OnClickListener {

    final ProvinceListAdapter adapter;
    /**
     * The row index, resolved to a province name only at click time from the adapter's current
     * list.
     */
    final int position;

    ProvinceItemClickListener(final ProvinceListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null or empty isFirst value leaves locating running.
        if (ChoicePronviceActivity.getIsFirst(this.adapter.activity) != null && !ChoicePronviceActivity.getIsFirst(this.adapter.activity).equals("")) {
            ChoicePronviceActivity.stopLocating(this.adapter.activity);
        }
        SettingsManager.getInstance().getSelectProvince();
        String newProvince = this.adapter.provinces.get(this.position);
        this.adapter.notifyDataSetChanged();
        Intent nextIntent = new Intent();
        nextIntent.setClass(this.adapter.activity, ChoiceCityActivity.class);
        nextIntent.putExtra("province", newProvince);
        nextIntent.putExtra("index", this.position);
        this.adapter.activity.startActivityForResult(nextIntent, 100);
    }

}

/*
 * Saves the tapped city as the app's selected city and returns to the main screen; the city list
 * adapter creates one instance per bound row. Settings are written only when no city was saved yet
 * or when the tapped city's name differs from the saved one. Only the change case also calls the
 * activity's transfer and search JSON helpers. In every case the list is redrawn and the activity
 * goes back to main.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.transfer.ChoiceCityActivity;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.City;

final class CityItemClickListener implements View.OnClickListener {

    final CityListAdapter adapter;
    final City city;

    CityItemClickListener(final CityListAdapter adapter, final City city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        String selectCity = SettingsManager.getInstance().getSelectCity();
        String currentCity = city.city;
        String currentCode = city.code;
        String currentUrl = city.requestUrl;
        String currentApiName = city.requestName;
        long currentId = city.id;
        // Cities are compared by name only, so tapping the city that is already selected skips
        // every write and goes straight to the refresh and navigation below.
        if (selectCity != null) {
            // 判断是否选择了不同的城市
            if (!selectCity.equals(currentCity)) {
                SettingsManager.getInstance().setSelectCity(currentCity);
                SettingsManager.getInstance().setSelectCityCode(currentCode);
                SettingsManager.getInstance().setSelectCityId(currentId);
                SettingsManager.getInstance().setSelectRequestUrl(currentUrl);
                SettingsManager.getInstance().setSelectRequestName(currentApiName);
                SettingsManager.getInstance().setSelectProvince(ChoiceCityActivity.getProvince(this.adapter.activity));
                // These two helpers run only when switching from one city to another, not on the
                // very first selection in the else branch.
                ChoiceCityActivity.ensureTransferJson(this.adapter.activity);
                ChoiceCityActivity.ensureSearchJson(this.adapter.activity);
            }
        } else {
            // 设置选择的城市
            SettingsManager.getInstance().setSelectCity(currentCity);
            SettingsManager.getInstance().setSelectCityCode(currentCode);
            SettingsManager.getInstance().setSelectCityId(currentId);
            SettingsManager.getInstance().setSelectRequestUrl(currentUrl);
            SettingsManager.getInstance().setSelectRequestName(currentApiName);
            SettingsManager.getInstance().setSelectProvince(ChoiceCityActivity.getProvince(this.adapter.activity));
        }
        // 更新数据
        this.adapter.notifyDataSetChanged();
        // 回到主界面
        ChoiceCityActivity.backToMain(this.adapter.activity);
    }
}

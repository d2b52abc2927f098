/*
 * Handles the located-city reply on the province screen. The progress dialog is dismissed first
 * for any reply. With code 0 and a city payload, the city's name, code, id, request URL, request
 * name and province are saved, and the app goes to the main screen. Any other reply shows the
 * server message as a toast, and a null reply does nothing further.
 */
package unnamed;

import com.android.volley.Response;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.City;
import com.it0791.dudubus.util.ToastUtil;

public final class ProvinceResponseListener implements Response.Listener {

    final ChoicePronviceActivity activity;

    public ProvinceResponseListener(final ChoicePronviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        RequestResult result = (RequestResult) response;
        ChoicePronviceActivity.getProgressDialog(this.activity).dismiss();
        if (result != null) {
            if (result.code == 0) {
                // 城市信息
                if (result.data != null) {
                    City city = (City) result.data;
                    // 设置本地城市
                    SettingsManager.getInstance().setSelectCity(city.city);
                    SettingsManager.getInstance().setSelectCityCode(city.code);
                    SettingsManager.getInstance().setSelectCityId(city.id);
                    SettingsManager.getInstance().setSelectRequestUrl(city.requestUrl);
                    SettingsManager.getInstance().setSelectRequestName(city.requestName);
                    // The province name is looked up in the activity's province array by the
                    // city's provinceIndex, which must fall within that array's bounds.
                    SettingsManager.getInstance().setSelectProvince(ChoicePronviceActivity.getProvinces(this.activity)[city.provinceIndex]);
                    ChoicePronviceActivity.goToMain(this.activity);
                } else {
                    ToastUtil.show(this.activity, result.message);
                }
            } else {
                ToastUtil.show(this.activity, result.message);
            }
        }
    }
}

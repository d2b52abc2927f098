/*
 * Keeps app settings and login state: init creates one process-wide instance that opens the
 * private "Settings.sp" preferences, where the session id, first-launch flag, user name and
 * selected city, province, request URL and name are stored, while the logged-in User is serialized
 * to a separate cache file through FileUtil. The preferences handle is static but is assigned only
 * in the constructor, so init must run before any static or instance accessor, and destroy sets it
 * back to null. The session methods copy the id between the preferences and RequestAction in both
 * directions.
 */
package com.it0791.dudubus.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.pojo.User;
import com.it0791.dudubus.util.FileUtil;

public final class SettingsManager {

    /**
     * Name of the file under FileUtil's default path that holds the serialized logged-in User; the
     * save, read and delete calls below all use it.
     */
    private static final String SETTINGS_USER_CACHE_FILE = "User.cache";

    /*
    * Constants
     */
    private static final String KEY_FIRST_LAUNCH = "FirstLaunch";
    private static final String KEY_USER_NAME = "UserName";

    private static final String KEY_REQUEST_URL = "RequestUrl";
    private static final String KEY_REQUEST_NAME = "RequestName";
    private static final String KEY_CITY_NAME = "SelectCity";
    private static final String KEY_PROVINCE_NAME = "SelectProvince";
    private static final String KEY_CITY_CODE = "CityCode";
    private static final String KEY_CITY_ID = "CityId";

    /*
    * Singleton
     */
    private Context context;
    private static SettingsManager instance;

    /**
     * Besides keeping the context, this fills the static preferences field that the static session
     * methods read; nothing else shown gives it a non-null value.
     */
    private SettingsManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("Settings.sp", Context.MODE_PRIVATE);
    }

    /**
     * A new instance is built only when none exists or the old one had its context cleared;
     * otherwise the call does nothing and the first Context is kept. destroy() runs first so the
     * old preferences handle is dropped before the constructor sets it again.
     */
    public static void init(Context context) {
        if (instance == null || instance.context == null) {
            destroy();
            instance = new SettingsManager(context);
        }
    }

    /**
     * After this, getInstance() returns null and every preference accessor meets a null
     * preferences field until init runs again.
     */
    public static void destroy() {
        if (instance != null) {
            instance.context = null;
            preferences = null;
            instance = null;
        }
    }

    public static SettingsManager getInstance() {
        return instance;
    }

    /*
    * Property
     */
    private static SharedPreferences preferences;

    public static void saveLoginUser(User loginUser) {
        FileUtil.writeSerializableForDefaultPath(SETTINGS_USER_CACHE_FILE, loginUser);
    }

    public static User getLoginUser() {
        return (User) FileUtil.readSerializableFromDefaultPath(SETTINGS_USER_CACHE_FILE);
    }

    public static void saveLoginSession() {
        // Stores RequestAction's current session id; when that id is null the key is removed,
        // since putString with null acts as a remove. commit() writes synchronously.
        preferences.edit().putString("Session", RequestAction.getSessionId()).commit();
    }

    public static String loadLoginSession() {
        // A missing key gives null, and that null is also pushed into RequestAction, so loading
        // replaces any id RequestAction already held.
        String sessionId = preferences.getString("Session", null);
        RequestAction.setSessionId(sessionId);
        return sessionId;
    }

    public static void destroyLogin() {
        SettingsManager.getLoginUser();

        // Delete session.
        RequestAction.setSessionId(null);
        FileUtil.deleteSerializableFileForDefaultPath(SETTINGS_USER_CACHE_FILE);
        // This runs after the id was set to null, so it clears the stored Session key; swapping
        // the two steps would write the old id back.
        SettingsManager.saveLoginSession();
    }

    /**
     * True only when a non-empty session id is stored and a cached User can be read; as a side
     * effect it loads the stored id into RequestAction.
     */
    public final boolean isUserLogin() {
        User loginUser = getLoginUser();
        return !TextUtils.isEmpty(SettingsManager.loadLoginSession()) && loginUser != null;
    }

    public final boolean isFirstLaunch() {
        // Defaults to true when the key was never written, so a fresh install reports a first
        // launch until setFirstLaunchDone() stores false.
        return preferences.getBoolean(KEY_FIRST_LAUNCH, true);
    }
    public final void setFirstLaunchDone() { preferences.edit().putBoolean(KEY_FIRST_LAUNCH, false).commit(); }

    public final void setUserName(String userName) { preferences.edit().putString(KEY_USER_NAME, userName).commit(); }

    public final String getUserName() { return preferences.getString(KEY_USER_NAME, null); }

    public final String getRequestUrl() { return preferences.getString(KEY_REQUEST_URL, null); }

    public final String getRequestName() { return preferences.getString(KEY_REQUEST_NAME, null); }

    public final String getSelectCity() { return preferences.getString(KEY_CITY_NAME, null); }

    public final String getSelectProvince() { return preferences.getString(KEY_PROVINCE_NAME, null); }

    public final String getSelectCityCode() { return preferences.getString(KEY_CITY_CODE, null); }

    /**
     * Returns 0 when no city id has been saved.
     */
    public final long getSelectCityId() { return preferences.getLong(KEY_CITY_ID, 0); }

    public final void setSelectRequestUrl(String requestUrl) {
        preferences.edit().putString(KEY_REQUEST_URL, requestUrl).commit();
    }

    public final void setSelectRequestName(String requestName) {
        preferences.edit().putString(KEY_REQUEST_NAME, requestName).commit();
    }

    public final void setSelectCity(String city) {
        preferences.edit().putString(KEY_CITY_NAME, city).commit();
    }

    public final void setSelectProvince(String province) {
        preferences.edit().putString(KEY_PROVINCE_NAME, province).commit();
    }

    public final void setSelectCityCode(String cityCode) {
        preferences.edit().putString(KEY_CITY_CODE, cityCode).commit();
    }

    public final void setSelectCityId(long cityId) {
        preferences.edit().putLong(KEY_CITY_ID, cityId).commit();
    }

}

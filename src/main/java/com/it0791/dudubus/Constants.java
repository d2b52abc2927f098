/*
 * Holds app-wide constants: intent extra keys, shared-preference keys and a broadcast action. It
 * also holds two values set at startup by init: a debug flag and the path of the app's files
 * directory. PATH_SD_DIR stays null until init or initFilesDir has run.
 */
package com.it0791.dudubus;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.io.File;

public class Constants {

	/** 调试模式 */
	public static boolean DEBUG_MODE = false;
	
	public static String PATH_SD_DIR;

	public static void init(Application app) {
		// The flag comes from the installed package's debuggable bit, so it reflects the manifest
		// at run time rather than a compiled constant.
		DEBUG_MODE = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

		File sdDir = app.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, so the internal
		// files directory is used instead.
		if (sdDir == null) {
			sdDir = app.getFilesDir();
		}

		initFilesDir(sdDir);
	}

	public static void initFilesDir(File sdDir) {
		PATH_SD_DIR = sdDir.getAbsolutePath();
	}

	/** 未登录广播 */
	public static final String RECEIVER_NO_LOGIN = "com.it0791.dudubus.RECEIVER_NO_LOGIN";

	// ///////////////////////////////////////////////////////////////////////////
	// bundle
	// ///////////////////////////////////////////////////////////////////////////
	public static final String EXTRA_START_LATLNG = "EXTRA_START_LATLNG";
	public static final String EXTRA_END_LATLNG = "EXTRA_END_LATLNG";
	public static final String EXTRA_START_PLACE = "EXTRA_START_PLACE";
	public static final String EXTRA_END_PLACE = "EXTRA_END_PLACE";
	public static final String EXTRA_BUS_PATH = "EXTRA_BUS_PATH";
	
	// ///////////////////////////////////////////////////////////////////////////
	// shared preferences
	// ///////////////////////////////////////////////////////////////////////////
	public static final String SP_KEY_FIRST_LAUNCH = "FirstLaunch";
	public static final String SP_KEY_SELECT_PROVINCE ="SelectProvince";
	public static final String SP_KEY_SELECT_CITY ="SelectCity";
	public static final String SP_KEY_SELECT_CITYCODE ="CityCode";
	public static final String SP_KEY_SELECT_CITYID ="CityId";
	public static final String SP_KEY_SELECT_REQUEST_NAME = "RequestName";
	public static final String SP_KEY_SELECT_URL = "RequestUrl";
	public static final String SP_KEY_USER_NAME = "UserName";


}

// Stand-in for Umeng's update SDK: the check compares the system property umeng.update.version with the app's versionCode; no download.
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UmengUpdateAgent {

	private static UmengUpdateListener listener;
	private static boolean onlyWifi;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void setUpdateOnlyWifi(boolean wifiOnly) {
		onlyWifi = wifiOnly;
	}

	// The stand-in shows no dialog of its own; the listener always gets the answer.
	public static void setUpdateAutoPopup(boolean popup) {
	}

	// Answers the listener set at the time of the answer, on the main looper.
	public static void update(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (onlyWifi && !isWifi(context)) {
					listener.onUpdateReturned(2, null);
					return;
				}
				String version = System.getProperty("umeng.update.version");
				if (version != null && Long.parseLong(version.trim()) > versionCode(context)) {
					UpdateResponse response = new UpdateResponse();
					response.updateLog = "新版本 " + version.trim();
					listener.onUpdateReturned(0, response);
				} else {
					listener.onUpdateReturned(1, null);
				}
			}
		});
	}

	// Umeng's service would download and install the new version here.
	public static void startDownload(Context context, UpdateResponse response) {
		Toast.makeText(context, "没有更新下载服务", Toast.LENGTH_SHORT).show();
	}

	private static boolean isWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static int versionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}

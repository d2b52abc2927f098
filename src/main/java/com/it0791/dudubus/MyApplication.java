/*
 * Runs process-wide setup when the application starts. It exposes a main-thread Handler and a
 * cached thread pool as shared statics, initializes Constants and SettingsManager, then chooses
 * and creates the cache directory kept in FileUtil.CAHCHEDIR.
 */
package com.it0791.dudubus;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.util.FileUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

	// 全局的handler
	public static final Handler uiHandler = new Handler(Looper.getMainLooper());

	// 全局线程池
	public static final ExecutorService bgExecutor = Executors
			.newCachedThreadPool();

	@Override
	public void onCreate() {
		super.onCreate();

		Constants.init(this);
		SettingsManager.init(this);
		
		// With external storage mounted, the cache lives under its root at android/data/<package>;
		// otherwise the internal cache directory is used.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			FileUtil.CAHCHEDIR = Environment.getExternalStorageDirectory()
					+ "/android/data/"
					+ this.getApplicationContext().getPackageName();
		} else {
			FileUtil.CAHCHEDIR = this.getApplicationContext().getCacheDir()
					.getPath();
		}
		File cacheDir = new File(FileUtil.CAHCHEDIR);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		
	}
}

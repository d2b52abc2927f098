/*
 * Shows the splash image and, after 3000 ms, runs a SplashNavigator posted on the image view.
 * onDestroy removes that same task.
 */
package com.it0791.dudubus.activity.splash;

import android.os.Bundle;
import android.widget.ImageView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;

import unnamed.SplashNavigator;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

	private ImageView splashImage;
	private Runnable jumpTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		hideHeaderView();

		splashImage = (ImageView) findViewById(R.id.splash_image);
		// Keeping the task in jumpTask lets onDestroy cancel the exact Runnable that was posted.
		this.splashImage.postDelayed(this.jumpTask = new SplashNavigator(this),
				3000);
	}

	@Override
	protected void onDestroy() {
		this.splashImage.removeCallbacks(this.jumpTask);
		super.onDestroy();
	}
}

/*
 * Shows the about screen and fills its version label with the installed package's versionName,
 * prefixed with "v".
 */
package com.it0791.dudubus.activity.more;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;

/**
 * 关于我们Activity
 */
public class AboutUsActivity extends BaseActivity {

	private TextView versionView;// 版本号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		setTitle(R.string.aboutus);

		versionView = (TextView) findViewById(R.id.aboutus_version_tv);

		PackageManager manager = this.getPackageManager();
		PackageInfo packageInfo;
		try {
			// Flag 0 asks for no extra package details and only versionName is read, so a
			// versionName of 1.2 shows as v1.2.
			packageInfo = manager.getPackageInfo(this.getPackageName(), 0);
			String version = packageInfo.versionName;
			versionView.setText("v" + version);
		} catch (NameNotFoundException e) {
			// On failure the label keeps whatever text the layout gives it.
			e.printStackTrace();
		}
	}
}

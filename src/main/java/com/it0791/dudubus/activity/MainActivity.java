/*
 * Hosts four bottom tabs, each backed by a fragment that the support FragmentManager holds under
 * its TabPosition name as tag. showTab hides the fragments and shows or creates the chosen one,
 * and updateTabSelection then marks the tab view for currentTab and toggles the header title bar.
 * Listener classes from another package handle tab clicks, the alert request and tab restoring
 * after recreation, reaching private members through the static bridges.
 */
package com.it0791.dudubus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.it0791.dudubus.MyApplication;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.fragment.InfoFragment;
import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.fragment.MoreFragment;
import com.it0791.dudubus.fragment.TransferFragment;
import com.it0791.dudubus.fragment.base.BaseFragment;
import com.it0791.dudubus.manager.SettingsManager;
import com.umeng.update.UmengUpdateAgent;

import unnamed.MainErrorListener;
import unnamed.MainResponseListener;
import unnamed.MainTabClickListener;
import unnamed.MainTabSelectTask;

public class MainActivity extends BaseActivity {

	public enum TabPosition {
		Tranfer,
		Line,
		Info,
		More
	}

	private FrameLayout contentFrame;
	private TextView transferTab;
	private TextView lineTab;
	private TextView infoTab;
	private TextView moreTab;
	private long lastBackPressTime;
	private Toast exitToast;
	private TabPosition currentTab;
	private BaseFragment currentFragment;
	/**
	 * Becomes true in onDestroy and is readable from outside only through wasDestroyed.
	 */
	private boolean destroyed;

	// 供外部监听器调用
	public static void updateTabSelection(MainActivity activity) {
		// Forwards to the private overload; the two wrappers below expose showTab and the
		// destroyed flag in the same way.
		activity.updateTabSelection();
	}

	public static void showTab(MainActivity activity, TabPosition tab) {
		activity.showTab(tab);
	}

	public static boolean wasDestroyed(MainActivity activity) {
		return activity.destroyed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Checks for updates over Wi-Fi only, without the automatic dialog; the listener for the
		// result is registered in onResume.
		UmengUpdateAgent.update(this); 
		UmengUpdateAgent.setUpdateOnlyWifi(true);    
		UmengUpdateAgent.setUpdateAutoPopup(false);  

		contentFrame = (FrameLayout) findViewById(R.id.frame_content);
		transferTab = (TextView) findViewById(R.id.transfer);
		lineTab = (TextView) findViewById(R.id.line);
		infoTab = (TextView) findViewById(R.id.info);
		moreTab = (TextView) findViewById(R.id.more);

		showBackBtn(false);
		isTitleAreaShow(true);
		setTitleArea(SettingsManager.getInstance().getSelectCity());

		MainTabClickListener tabClick = new MainTabClickListener(this);
		transferTab.setOnClickListener(tabClick);
		lineTab.setOnClickListener(tabClick);
		infoTab.setOnClickListener(tabClick);
		moreTab.setOnClickListener(tabClick);

		// set first visible fragment
		if (savedInstanceState == null) {
			// Only a fresh start opens the Transfer tab here; when the activity is recreated, the
			// saved tab comes from onRestoreInstanceState instead.
			showTab(TabPosition.Tranfer);
		}

		// After recreation currentTab is still null here; MainTabSelectTask selects the restored tab.
		updateTabSelection();
		
		APIManager api = APIManager.getInstance(getApplicationContext());

		api.getAlert(new MainErrorListener(this), new MainResponseListener(this));
	}

	private void updateTabSelection() {
		// 显示标签的字体颜色
		transferTab.setSelected(false);
		lineTab.setSelected(false);
		infoTab.setSelected(false);
		moreTab.setSelected(false);
		// Transfer hides the header title bar and the other three tabs show it; with currentTab
		// null, no tab is marked and the bar is left unchanged.
		if (currentTab == TabPosition.Tranfer) {
			transferTab.setSelected(true);
			isHeaderTitleBarVisible(false);
		} else if (currentTab == TabPosition.Line) {
			lineTab.setSelected(true);
			isHeaderTitleBarVisible(true);
		} else if (currentTab == TabPosition.Info) {
			infoTab.setSelected(true);
			isHeaderTitleBarVisible(true);
		} else if (currentTab == TabPosition.More) {
			moreTab.setSelected(true);
			isHeaderTitleBarVisible(true);

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitToast == null) {
				exitToast = Toast.makeText(this, R.string.back_exit_message,
						Toast.LENGTH_LONG);
			}
			// exitToast is built with LENGTH_LONG, so the window is 3500 ms. A second press 3000
			// ms after the first finishes the activity, while one 4000 ms later shows the toast
			// again and restarts the window.
			int diffTime = 2000;
			if (exitToast.getDuration() == Toast.LENGTH_LONG) {
				diffTime = 3500;
			}
			if (System.currentTimeMillis() - this.lastBackPressTime < diffTime) {
				exitToast.cancel();
				finish();
			} else {
				exitToast.show();
			}
			this.lastBackPressTime = System.currentTimeMillis();
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Only RESULT_OK results are forwarded, and only to the current tab's fragment.
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// ///////////////////////////////////////////////////////////////////////////
	// tab
	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * 显示指定标签页对应的 Fragment
	 * 
	 * @param tab 要显示的标签页
	 */
	private void showTab(TabPosition tab) {
		// Reselecting the tab already shown does nothing, so its fragment is not hidden and
		// re-shown.
		if (tab == currentTab) {
			return;
		}
		// Finds the fragment by the tab's name, e.g. "Line", which is the tag it was added with
		// below.
		currentFragment = tab != null ? (BaseFragment) getSupportFragmentManager()
				.findFragmentByTag(tab.toString()) : null;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The target fragment is hidden here along with the others and shown again later in the
		// same transaction.
		if (fm.getFragments() != null) {
			for (Fragment f : fm.getFragments()) {
				ft.hide(f);
				if (f instanceof BaseFragment) {
					((BaseFragment) f).hideFragment();
				}
			}
		}
		if (currentFragment == null) {
			if (tab == TabPosition.Tranfer) {
				currentFragment = new TransferFragment();
			} else if (tab == TabPosition.Line) {
				currentFragment = new LineFragment();
			} else if (tab == TabPosition.Info) {
				currentFragment = new InfoFragment();
			} else if (tab == TabPosition.More) {
				currentFragment = new MoreFragment();
			}

			// Tagging with the tab's name lets later calls and recreation find this fragment.
			ft.add(R.id.frame_content, currentFragment, tab.toString());
		} else {
			ft.show(currentFragment);
			currentFragment.showFragment();
		}
		ft.commit();

		// updateTabSelection reads this value, which is why onCreate calls it after showTab.
		currentTab = tab;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// life
	// ///////////////////////////////////////////////////////////////////////////
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("currentTab", currentTab);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		TabPosition tab = (TabPosition) savedInstanceState.getSerializable("currentTab");
		// A result delivered before the task runs goes to the restored tab's fragment.
		currentFragment = tab != null ? (BaseFragment) getSupportFragmentManager().findFragmentByTag(tab.toString()) : null;
		// The tab is applied 20 ms later through the main-thread handler; until then currentTab is
		// still null.
		MyApplication.uiHandler.postDelayed(new MainTabSelectTask(this, tab), 20);
	}


	@Override
	protected void onResume() {
		super.onResume();
		

		// Re-read on every resume, so a city changed in SettingsManager since onCreate appears in
		// the title.
		setTitleArea(SettingsManager.getInstance().getSelectCity());

		UmengUpdateAgent.setUpdateListener(getUpdateListener());
		

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so wasDestroyed already reports true during teardown.
		this.destroyed = true;
		super.onDestroy();
	}

}

/*
 * Base activity whose first setContentView call installs a shared frame of header bar, content
 * area, loading view and no-data layer, and inflates each given layout into the content area. The
 * header and layer fields are assigned only in that call, so the header, title, loading and
 * no-data methods need setContentView to have run first. A progress dialog is created on first use
 * and reused. Volley errors are turned into one of two toast messages, and the application and an
 * update listener are handed out to subclasses.
 */
package com.it0791.dudubus.activity.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.it0791.dudubus.MyApplication;
import com.it0791.dudubus.R;
import com.it0791.dudubus.util.ToastUtil;
import com.umeng.update.UmengUpdateListener;

import java.lang.ref.WeakReference;

import unnamed.FinishOnClickListener;
import unnamed.UpdateListener;

/**
 * Activity Base Class: a header bar above the content, with loading and no-data layers over it.
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * All view fields below are found in activity_base on the first setContentView.
	 */
	private View headerLayout;
	private ImageView backBtn;
	private TextView titleView;
	private TextView titleAreaView;
	private ImageView rightBtn;
	private TextView rightTxt;
	private FrameLayout contentLayout;
	private View loadingView;
	private View noDataView;
	private ImageView noDataImage;
	private TextView noDataText;
	private ProgressDialog progressDialog;

	/**
	 * The given layout is inflated into the content frame of activity_base.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// The base frame is inflated once; a later call adds another layout to the same content
		// frame instead of replacing the first one.
		if (contentLayout == null) {
			super.setContentView(R.layout.activity_base);

			headerLayout = findViewById(R.id.header_layout);
			backBtn = (ImageView) findViewById(R.id.header_back_btn);
			titleView = (TextView) findViewById(R.id.header_title);
			titleAreaView = (TextView) findViewById(R.id.header_title_area);
			rightBtn = (ImageView) findViewById(R.id.header_right_btn);
			rightTxt = (TextView) findViewById(R.id.header_right_txt);
			contentLayout = (FrameLayout) findViewById(R.id.content_layout);
			loadingView = findViewById(R.id.loading_view);
			noDataView = findViewById(R.id.no_data_layout);
			noDataImage = (ImageView) findViewById(R.id.nodata_image);
			noDataText = (TextView) findViewById(R.id.nodata_text);

			// Default back action; setLeftBtn replaces this listener.
			backBtn.setOnClickListener(new FinishOnClickListener(this));
		}
		// Inflating with contentLayout as root attaches the layout to it.
		LayoutInflater.from(this).inflate(layoutResID, contentLayout);
	}

	/**
	 * setTitle(int) of Activity comes here too.
	 */
	@Override
	public void setTitle(CharSequence title) {
		// Keeps the activity's own title as well as the header text.
		super.setTitle(title);
		titleView.setText(title);
	}

	public void showBackBtn(boolean show) {
		backBtn.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Swaps the icon and the action and always shows the button.
	 */
	public void setLeftBtn(int drawableRes, View.OnClickListener listener) {
		backBtn.setImageResource(drawableRes);
		backBtn.setOnClickListener(listener);
		backBtn.setVisibility(View.VISIBLE);
	}

	public void showRightBtn(boolean show) {
		rightBtn.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showRightTxt(boolean show) {
		rightTxt.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets only the text and the action; visibility is left to showRightTxt.
	 */
	public void setRightTxtOnClickListener(String text, View.OnClickListener listener) {
		rightTxt.setText(text);
		rightTxt.setOnClickListener(listener);
	}

	public void isTitleAreaShow(boolean show) {
		titleAreaView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setTitleArea(String area) {
		titleAreaView.setText(area);
	}

	public void isHeaderTitleBarVisible(boolean visible) {
		headerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void hideHeaderView() {
		headerLayout.setVisibility(View.GONE);
	}

	public void showNetworkDisconnet() {
		// Both tips use ic_no_data and differ in their message and refresh flag.
		showNoData(R.drawable.ic_no_data, "\u5f53\u524d\u7f51\u7edc\u8fde\u63a5\u51fa\u9519", true);
	}

	public void showNoDataTips() {
		showNoData(R.drawable.ic_no_data, "\u5f53\u524d\u6ca1\u6709\u6570\u636e", false);
	}

	public void showNoData(int imageResource, String tips, boolean showRefresh) {
		noDataImage.setImageResource(imageResource);
		noDataText.setText(tips);
		// The no-data layer stays visible until hideNoData.
		noDataView.setVisibility(View.VISIBLE);
	}

	public void hideNoData() {
		noDataView.setVisibility(View.GONE);
	}

	/* Load bar display */
	public void showLoading() {
		// Loading and no-data layers are separate views, so each must be hidden on its own.
		loadingView.setVisibility(View.VISIBLE);
	}

	/* Load Complete */
	public void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	public void showProgressDialog() {
		showProgressDialog("\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019");
	}

	/**
	 * The dialog is created once; each call shows its own message.
	 */
	public void showProgressDialog(String message) {
		// One dialog per activity, reused; the message is replaced on each show.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void hideProgressDialog() {
		// Before the first show there is no dialog, so this does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void showException(VolleyError error) {
		// No connection, network and timeout errors give error_network; any other Volley error,
		// such as a server or parse error, gives error_other.
		if (error instanceof NoConnectionError || error instanceof NetworkError
				|| error instanceof TimeoutError) {
			ToastUtil.show(this, R.string.error_network);
		} else {
			ToastUtil.show(this, R.string.error_other);
		}
	}

	public MyApplication getStoreSecretaryApplication() {
		// The cast throws unless the app's application class is MyApplication.
		return (MyApplication) getApplication();
	}

	public UmengUpdateListener getUpdateListener() {
		// Each call makes a new listener; the WeakReference lets this activity be collected while
		// an update check still holds the listener.
		return new UpdateListener(new WeakReference<BaseActivity>(this));
	}
}

/*
 * Base for the app's fragments: it wraps each subclass's layout in a shared frame holding loading
 * and no-data overlays, and provides progress-dialog and MainActivity helpers. onCreateView
 * inflates the frame and then calls the abstract setContentView with its content area, so subclass
 * views exist only after onCreateView. showFragment hides MainActivity's back and right buttons,
 * and subclasses that override it call super first.
 */
package com.it0791.dudubus.fragment.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.it0791.dudubus.MyApplication;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.MainActivity;

/**
 * Fragment Base Class
 * 
 */
public abstract class BaseFragment extends Fragment {

	private View rootView;
	private FrameLayout contentLayout;
	private View loadingView;
	private View noDataView;
	private ImageView noDataImage;
	private TextView noDataText;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle savedInstanceState) {

		// attachToRoot is false because the framework attaches the returned view itself.
		rootView = layoutInflater.inflate(
				R.layout.fragment_base, viewGroup, false);

		contentLayout = (FrameLayout) rootView.findViewById(R.id.content_layout);
		loadingView = rootView.findViewById(R.id.loading_view);
		noDataView = rootView.findViewById(R.id.no_data_layout);
		noDataImage = (ImageView) rootView.findViewById(R.id.nodata_image);
		noDataText = (TextView) rootView.findViewById(R.id.nodata_text);

		// The subclass must add its views to contentLayout; its fields are set before rootView is
		// returned.
		setContentView(LayoutInflater.from(getActivity()), contentLayout);

		super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
		return rootView;
	}
	
	public abstract void setContentView(final LayoutInflater layoutInflater,
			ViewGroup viewGroup);

	protected MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}

	/**
	 * Returns null when the fragment is not attached to an activity.
	 */
	protected MyApplication getStoreSecretaryApplication() {
		MainActivity mainActivity = getMainActivity();
		return mainActivity == null ? null : mainActivity
				.getStoreSecretaryApplication();
	}
	
	public void showFragment() {
		if (getMainActivity() != null) {
			getMainActivity().showBackBtn(false);
			getMainActivity().showRightBtn(false);
		}
	}

	public void hideFragment() {
		
	}

	public void showNetworkDisconnet() {
		showNoData(R.drawable.ic_no_data, "\u5f53\u524d\u7f51\u7edc\u8fde\u63a5\u51fa\u9519", true);
	}

	public void showNoDataTips() {
		showNoData(R.drawable.ic_no_data, "\u5f53\u524d\u6ca1\u6709\u6570\u636e", false);
	}

	/**
	 * Does nothing before onCreateView, when noDataView is still null.
	 */
	public void showNoData(int imageResource, String tips, boolean showRefresh) {
		if (noDataView != null) {
			noDataImage.setImageResource(imageResource);
			noDataText.setText(tips);
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	public void hideNoData() {
		if (noDataView != null) {
			noDataView.setVisibility(View.GONE);
		}
	}

	/* Load bar display */
	public void showLoading() {
		// Must only be called after onCreateView, since loadingView is null before that.
		loadingView.setVisibility(View.VISIBLE);
	}

	/* Load Complete */
	public void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}


	/**
	 * Shows a progress dialog with the default loading message.
	 */
	protected void showProgressDialog() {
		showProgressDialog("\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019");
	}
	
	/**
	 * Dialog display prompts
	 * 
	 * @param message
	 *            the message
	 */
	protected void showProgressDialog(String message) {
		// The dialog is created once; each call shows its own message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * dismiss the dialog
	 */
	protected void hideProgressDialog() {
		// Does nothing if no dialog has been created yet.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}

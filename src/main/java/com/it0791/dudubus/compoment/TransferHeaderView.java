/*
 * Inflates the transfer header into a vertical layout and wires its fields and buttons to listener
 * classes that receive this view and work through its static accessors. It keeps a name and a
 * point for start and end, the current location's street and point, and flags for which field is
 * being picked and whether the fields are swapped. setEditData and setLatLonPoint fill the pairs
 * and setNullEditText clears them. checkInput must pass before goTotransferList opens
 * TransferSortActivity with both names and points.
 */
package com.it0791.dudubus.compoment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.it0791.dudubus.Constants;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.transfer.TransferSortActivity;
import com.it0791.dudubus.util.ToastUtil;

import unnamed.TransferDeleteClickListener;
import unnamed.TransferEndPickClickListener;
import unnamed.TransferStartPickClickListener;
import unnamed.TransferSubmitClickListener;
import unnamed.TransferSwapClickListener;

/**
 * Header of the transfer list: start and end fields, swap and search buttons, and the bar above
 * the transfer records. Unswapped, the start field is the one that offers the current location;
 * swapped, the end field.
 */
public class TransferHeaderView extends LinearLayout {

	/**
	 * Callback stored by setOnClickDeleteListener and handed out by getOnDeleteListener.
	 */
	public interface onClickDeleteListener {
		void setOnDeleteListener();
	}

	private TextView startText;
	private TextView endText;
	private View recordLayout;

	private onClickDeleteListener onDeleteListener;

	/** true while SearchAreaActivity picks the start, false for the end */
	private boolean selectingStart;
	/**
	 * Read by change to choose the hints.
	 */
	private boolean swapped;
	private boolean showLocation;

	/** current location: street and point */
	private String location;
	/**
	 * Null until setMyLatLonPoint; setEditData copies it when a field is filled with the current
	 * location.
	 */
	private LatLonPoint locationPoint;

	/**
	 * Name and point for each end; checkInput needs both halves of each pair.
	 */
	private String startName;
	private String endName;
	private LatLonPoint startPoint;
	private LatLonPoint endPoint;

	public TransferHeaderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// The children found below live in view_transfer_header.
		LayoutInflater.from(context).inflate(R.layout.view_transfer_header, this);

		startText = (TextView) findViewById(R.id.transfer_start_text);
		endText = (TextView) findViewById(R.id.transfer_end_text);
		recordLayout = findViewById(R.id.transfer_record_layout);

		// Each listener gets this view.
		startText.setOnClickListener(new TransferStartPickClickListener(this));
		endText.setOnClickListener(new TransferEndPickClickListener(this));
		findViewById(R.id.transfer_swap_btn).setOnClickListener(new TransferSwapClickListener(this));
		findViewById(R.id.transfer_search_btn).setOnClickListener(new TransferSubmitClickListener(this));
		findViewById(R.id.transfer_record_delete).setOnClickListener(new TransferDeleteClickListener(this));
	}

	public void setOnClickDeleteListener(onClickDeleteListener listener) {
		this.onDeleteListener = listener;
	}

	/**
	 * The empty field on the location side hints at the current location.
	 */
	public void change() {
		// Hints show only while a field is empty; swapping exchanges the two fields' hint texts.
		startText.setHint(swapped ? "\u8f93\u5165\u8d77\u70b9" : "\u6211\u7684\u4f4d\u7f6e");
		endText.setHint(swapped ? "\u6211\u7684\u4f4d\u7f6e" : "\u8f93\u5165\u7ec8\u70b9");
	}

	/**
	 * Clears both pairs, so checkInput fails until new places are picked; the current location is
	 * kept.
	 */
	public void setNullEditText() {
		startText.setText("");
		endText.setText("");
		startName = null;
		endName = null;
		startPoint = null;
		endPoint = null;
	}

	public void setRecordLayoutVisi(boolean visible) {
		recordLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Whether the picked place is for the start field. */
	public boolean getStartArea() {
		return selectingStart;
	}

	/**
	 * Fills the field whose argument is not null. A place that is the current location also gets
	 * the location point.
	 */
	public void setEditData(boolean isLocation, String start, String end) {
		// A null argument leaves that field as it was.
		if (start != null) {
			startText.setText(start);
			startName = start;
			if (isLocation) {
				// Before setMyLatLonPoint has run, this copies null, and checkInput then rejects
				// the start.
				startPoint = locationPoint;
			}
		}
		if (end != null) {
			endText.setText(end);
			endName = end;
			if (isLocation) {
				endPoint = locationPoint;
			}
		}
	}

	/**
	 * Null arguments leave the points unchanged; only setNullEditText clears them.
	 */
	public void setLatLonPoint(LatLonPoint start, LatLonPoint end) {
		if (start != null) {
			startPoint = start;
		}
		if (end != null) {
			endPoint = end;
		}
	}

	public void setMyLatLonPoint(String street, LatLonPoint point) {
		location = street;
		locationPoint = point;
	}

	public boolean checkInput() {
		// The start is checked first, so when both ends are missing only the start message shows.
		if (startName == null || startPoint == null) {
			ToastUtil.show(getContext(), "\u8bf7\u9009\u62e9\u8d77\u70b9");
			return false;
		}
		if (endName == null || endPoint == null) {
			ToastUtil.show(getContext(), "\u8bf7\u9009\u62e9\u7ec8\u70b9");
			return false;
		}
		return true;
	}

	public void goTotransferList() {
		Intent intent = new Intent();
		intent.setClass(getContext(), TransferSortActivity.class);
		// Points and names go as extras under the keys in Constants.
		intent.putExtra(Constants.EXTRA_START_LATLNG, startPoint);
		intent.putExtra(Constants.EXTRA_END_LATLNG, endPoint);
		intent.putExtra(Constants.EXTRA_START_PLACE, startName);
		intent.putExtra(Constants.EXTRA_END_PLACE, endName);
		getContext().startActivity(intent);
	}

	/**
	 * Static accessors for the listeners in unnamed.
	 */
	public static onClickDeleteListener getOnDeleteListener(TransferHeaderView h) {
		return h.onDeleteListener;
	}

	public static void setSelectingStart(TransferHeaderView h, boolean selectingStart) {
		h.selectingStart = selectingStart;
	}

	public static boolean isSelectingStart(TransferHeaderView h) {
		return h.selectingStart;
	}

	public static boolean isSwapped(TransferHeaderView h) {
		return h.swapped;
	}

	public static void setSwapped(TransferHeaderView h, boolean swapped) {
		h.swapped = swapped;
	}

	public static void setShowLocation(TransferHeaderView h, boolean showLocation) {
		h.showLocation = showLocation;
	}

	public static String getLocation(TransferHeaderView h) {
		return h.location;
	}

	public static LatLonPoint getLocationPoint(TransferHeaderView h) {
		return h.locationPoint;
	}

	public static TextView getStartText(TransferHeaderView h) {
		return h.startText;
	}

	public static TextView getEndText(TransferHeaderView h) {
		return h.endText;
	}

	public static String getStartName(TransferHeaderView h) {
		return h.startName;
	}

	public static void setStartName(TransferHeaderView h, String name) {
		h.startName = name;
	}

	public static String getEndName(TransferHeaderView h) {
		return h.endName;
	}

	public static void setEndName(TransferHeaderView h, String name) {
		h.endName = name;
	}

	public static LatLonPoint getStartPoint(TransferHeaderView h) {
		return h.startPoint;
	}

	public static void setStartPoint(TransferHeaderView h, LatLonPoint point) {
		h.startPoint = point;
	}

	public static LatLonPoint getEndPoint(TransferHeaderView h) {
		return h.endPoint;
	}

	public static void setEndPoint(TransferHeaderView h, LatLonPoint point) {
		h.endPoint = point;
	}
}

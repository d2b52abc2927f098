/*
 * Builds an auto-scrolling ad banner. The constructor inflates the layout and wires the pager,
 * indicator dots, loading/tips overlay and description bar. setData copies the caller's items into
 * one shared list that the pager adapter reads. showLoading, showTips and hideLoading only change
 * which of the pager, mask bar, progress bar and tips are visible. The default image and click
 * listener are kept on the view and copied to the adapter once it exists, so they may be set
 * before or after setData. After release, setData returns early and the overlay methods skip their
 * work because viewPager is null.
 */
package com.calnenix.android.advertiseview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.calnenix.android.imagecachelib.ImageCacheManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvertisePageChangeListener;
import unnamed.AdvertiseReloadClickListener;
import unnamed.AdvertisePagerAdapter;
import unnamed.EmptyAdvertiseData;

/**
 * 首页广告的ViewPager封装：<br/>
 * 1.圆点指示，圆点大小可配置<br/>
 * 2.广告描述文字展示<br/>
 * 3.显示默认图、异步获取图片。图片有磁盘缓存<br/>
 *
 */
public class AdvertiseView extends RelativeLayout {

	/** 自动翻页View */
	private AutoScrollViewPager viewPager;

	/** 半透明灰色遮罩，里面放置了小圆点、和一个大描述TextView */
	private View maskBarLayout;

	/** 半透明灰色背景View内部的  小圆点View */
	private IndecatorView indicatorView;

	/** 当正在加载数据时，显示出来的遮罩。主要显示给用户正在加载广告数据 */
	private View loadingController;

	/** 加载数据时，显示的进度条 */
	private ProgressBar progressBar;

	/** 有错误情况下的提示类型 */
	private TextView tipsView;

	/** 广告的描述，例如：中秋佳节那些优惠券太坑人了 */
	private TextView descriptionView;

	/** 每一页的数据list */
	private final List<AdvertiseData> dataList = new ArrayList<AdvertiseData>();

	/** 默认图，没有从网络上获取到数据时，显示这个图片 */
	private int defaultImageResource;

	/** 广告点击事件 */
	private AdvertiseListener advertiseListener;

	/** View adapter */
	private AdvertisePagerAdapter adapter;

	/** 是否显示描述View */
	private boolean descriptionViewVisible;

	/** 是否已经回收 */
	private  boolean released;

	/**
	 * Inflates into this layout before any lookups. In the editor preview only the layout is
	 * inflated, so every view field stays null, which is why later methods check for null.
	 */
	public AdvertiseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_advertise, this);
		if(!isInEditMode()) {
			viewPager = (AutoScrollViewPager) findViewById(R.id.view_advertise_viewPager);

			maskBarLayout = findViewById(R.id.view_advertise_maskBarLayout);
			indicatorView = (IndecatorView) findViewById(R.id.view_advertise_indecatorView);
			loadingController = findViewById(R.id.view_advertise_loadingController);
			progressBar = (ProgressBar) findViewById(R.id.view_advertise_progressBar);
			tipsView = (TextView) findViewById(R.id.view_advertise_tipsTV);
			descriptionView = (TextView) findViewById(R.id.view_advertise_descriptionTV);

			// Puts 3 dp between the dots, converted to pixels for the current screen density.
			int space = dpToPx(3);
			indicatorView.setGravity(Gravity.RIGHT);
			indicatorView.setSpace(space);
			indicatorView.setIndicatorColor(0x99ffffff, 0xffffffff);
			// The auto-scroll interval is given in milliseconds, here 3000.
			viewPager.setInterval(3 * 1000);

			viewPager.setOnPageChangeListener(new AdvertisePageChangeListener(this));
			loadingController.setOnClickListener(new AdvertiseReloadClickListener(this));
		}

		// Runs on every construction, but init only builds the shared cache on its first call.
		ImageCacheManager.init(context);
	}

	public AdvertiseView(Context context) {
		this(context, null);
	}

	/**
	 * 设置默认图<br/>
	 *
	 * @param defaultImageResource 资源id
	 */
	public void setDefaultImageResource(int defaultImageResource) {
		// Stored even before an adapter exists, because setData passes it to the adapter's
		// constructor.
		this.defaultImageResource = defaultImageResource;
		if(adapter != null) {
			adapter.defaultImageResId = this.defaultImageResource;
		}
	}

	/**
	 * 控制是否显示描述View。
	 *
	 * @param visible true-显示，false-隐藏
	 */
	public void setDescriptionViewVisible(boolean visible) {
		// Remembered so that hideLoading knows whether to bring the mask bar back after loading
		// ends.
		this.descriptionViewVisible = visible;

		int visibility = View.GONE;
		if(this.descriptionViewVisible) {
			visibility = View.VISIBLE;
		}
		if(maskBarLayout != null) {
			maskBarLayout.setVisibility(visibility);
		}
	}

	/**
	 * 设置广告点击事件
	 *
	 * @param advertiseListener 广告点击事件
	 */
	public void setAdvertiseListener(AdvertiseListener advertiseListener) {
		this.advertiseListener = advertiseListener;
		if(adapter != null) {
			adapter.listener = advertiseListener;
		}
	}

	/**
	 * 设置显示数据<br/>
	 * 首次调用时创建AdvertisePagerAdapter并设置给ViewPager<br/>
	 *
	 * @param dataList 带有数据的列表
	 */
	public void setData(List<? extends AdvertiseData> dataList) {
		// Once the view is released, new data is ignored.
		if(released) {
			return;
		}

		// Null or empty input only removes the loading overlay and leaves the previous pages in
		// place.
		if(dataList == null || dataList.isEmpty()) {
			hideLoading();
			return;
		}
		// The same list instance is kept and refilled, so an existing adapter that holds it sees
		// the new items after notifyDataSetChanged.
		if(this.dataList != null) {
			this.dataList.clear();
			this.dataList.addAll(dataList);
		}
		// Looping and auto-scroll are decided only on the first call. A later call with a
		// different item count reuses that setup and has the pager rebuild its pages.
		if(adapter == null) {
			adapter = new AdvertisePagerAdapter(defaultImageResource);
			adapter.ads = this.dataList;
			adapter.listener = advertiseListener;

			viewPager.setAdapter(adapter);
			// Only more than one item turns on looping and auto-scroll. A single item, such as
			// setNoData's placeholder, stays still.
			if(this.dataList.size() > 1) {
				adapter.loop = true;
				viewPager.startAutoScroll();
				// With looping on, jumps without animation to page 5000 and then notifies the
				// adapter.
				viewPager.setCurrentItem(5000, false);
				adapter.notifyDataSetChanged();
			}
		} else {
			adapter.notifyDataSetChanged();
		}

		viewPager.setVisibility(View.VISIBLE);
		// The dot count comes from the adapter's ad count, and the first item's text fills the
		// description, so both match dot 0.
		indicatorView.setCount(adapter.getAdCount());
		indicatorView.setSelected(0);
		descriptionView.setText(pickDisplayText(this.dataList.get(0)));

		hideLoading();
	}

	/** 强行设置默认数据到AdvertiseView致使显示默认图 */
	public void setNoData() {
		// A one-item list, so looping is not switched on if this is the first setData call.
		List<AdvertiseData> dataList = new ArrayList<AdvertiseData>(1);
		dataList.add(new EmptyAdvertiseData());
		setData(dataList);
	}

	/** 在需要显示默认图或者正在获取数据的时候显示这个Layout */
	public void showLoading() {
		// viewPager is null in edit mode and after release, and this single guard also covers the
		// other views used below.
		if(viewPager != null) {
			viewPager.setVisibility(View.INVISIBLE);
			maskBarLayout.setVisibility(View.GONE);
			tipsView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			loadingController.setVisibility(View.VISIBLE);
		}
	}

	/** 隐藏掉用来显示默认图或者正在获取数据的layout */
	public void hideLoading() {
		if(viewPager != null) {
			loadingController.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			if(descriptionViewVisible) {
				maskBarLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 在出错的时候，显示文本提示<br/>
	 * @param text 提示文本
	 */
	public void showTips(String text) {
		// Unlike showLoading, this hides the progress bar and shows the text. Clicks on the
		// overlay go to the reload listener set in the constructor.
		if(viewPager != null) {
			maskBarLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			viewPager.setVisibility(View.INVISIBLE);
			tipsView.setText(text);
			tipsView.setVisibility(View.VISIBLE);
			loadingController.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置半透明灰色遮罩的高度
	 *
	 * @param height 高度
	 */
	public void setMaskBarLayoutHeight(int height) {
		if(maskBarLayout != null) {
			ViewGroup.LayoutParams params = maskBarLayout.getLayoutParams();
			// The height argument is read as dp and converted to pixels.
			params.height = dpToPx(height);
			maskBarLayout.setLayoutParams(params);
		}
	}

	/**
	 * 设置描述文字大小
	 *
	 * @param unit 单位，see {@link android.util.TypedValue#COMPLEX_UNIT_PX}、{@link android.util.TypedValue#COMPLEX_UNIT_SP}、{@link android.util.TypedValue#COMPLEX_UNIT_DIP}
	 * @param size 大小
	 */
	public void setDescriptionTextSize(int unit, int size) {
		if(descriptionView != null) {
			descriptionView.setTextSize(unit, size);
		}
	}

	/**
	 * 设置圆点半径<br/>
	 *
	 * @param radius 圆点半径
	 */
	public void setIndicatorViewRadis(int radius) {
		if(indicatorView != null) {
			// Re-applies the same two colors used in the constructor, together with the new
			// radius.
			indicatorView.setIndicatorColor(0x99ffffff, 0xffffffff, radius);
		}
	}

	/** 提取正确展示出来的文本 */
	private static String pickDisplayText(AdvertiseData ad) {
		if(ad == null) {
			return "";
		}

		// The summary wins over the title. For example, an ad with an empty summary and the title
		// "Sale" shows "Sale".
		if(!TextUtils.isEmpty(ad.getAdSummary())) {
			return ad.getAdSummary();
		}

		if(!TextUtils.isEmpty(ad.getAdTitle())) {
			return ad.getAdTitle();
		}

		return "";
	}

	/** 外部若需要重新配置AutoScrollViewPager属性时，使用此方法 */
	public AutoScrollViewPager getAutoScrollViewPager() {
		return viewPager;
	}

	/** 从Activity上detach自身时，去回收。若没有detach此View就无法回收 */
	@Override
	protected void onDetachedFromWindow() {
		// A list header scrolled out of sight is detached without a parent and keeps its data; leaving
		// with the window releases the view, and setData is ignored from then on.
		if(getParent() != null) {
			this.released = true;
			release();
		}
		super.onDetachedFromWindow();
	}

	/** 回收此View */
	public void release() {
		// Sets the flag first so that setData ignores later calls. The final list is cleared in
		// place rather than replaced.
		this.released = true;

		if(indicatorView != null) {
			indicatorView.release();
			indicatorView = null;
		}
		if(dataList != null) {
			dataList.clear();
		}
		if(adapter != null) {
			AdvertisePagerAdapter.clearListener(adapter);
			adapter = null;
		}
		// Once the pager is dropped, the null guards in the visibility methods skip their work.
		viewPager = null;
	}

	private int dpToPx(float dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
		// which becomes 5 px.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * These static accessors let other code reach the private state and the text rule without
	 * making the fields public.
	 */
	public static AdvertisePagerAdapter getAdapter(AdvertiseView v) { return v.adapter; }
	public static IndecatorView getIndicatorView(AdvertiseView v) { return v.indicatorView; }
	public static List<AdvertiseData> getDataList(AdvertiseView v) { return v.dataList; }
	public static TextView getDescriptionView(AdvertiseView v) { return v.descriptionView; }
	public static AdvertiseListener getAdvertiseListener(AdvertiseView v) { return v.advertiseListener; }
	public static String getDescriptionText(AdvertiseData ad) { return pickDisplayText(ad); }
}

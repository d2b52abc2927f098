/*
 * Registers itself as the pager's page listener, keeps the page and scroll offset from
 * onPageScrolled, and draws a bar one tab wide at that place. Tabs are the view width divided by
 * the adapter's page count.
 */
package com.it0791.dudubus.compoment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Underline below a row of equal-width tabs, one tab per page; it follows the pager while
 * scrolling.
 */
public class TabIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint paint = new Paint();
	private ViewPager viewPager;
	private int position;
	private float positionOffset;

	public TabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Opaque ARGB color of the bar.
		paint.setColor(0xff2ba0e6);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// Replaces any page listener set earlier on this pager.
		viewPager.setOnPageChangeListener(this);
		position = viewPager.getCurrentItem();
		positionOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		// position is the page at the left, positionOffset the fraction scrolled toward the next
		// page.
		this.positionOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null
				|| viewPager.getAdapter().getCount() == 0) {
			// Nothing to draw without a pager, an adapter or pages; this also avoids dividing by
			// zero.
			return;
		}
		float tabWidth = getWidth() / (float) viewPager.getAdapter().getCount();
		// 4 pages in 400 px give 100 px tabs; page 1 scrolled halfway gives left = 150.
		float left = (position + positionOffset) * tabWidth;
		canvas.drawRect(left, 0, left + tabWidth, getHeight(), paint);
	}
}

/*
 * Replaces the parent's circles with drawables once both are set: each item becomes as large as
 * the larger drawable, and the parent's measuring, spacing and gravity then apply unchanged. While
 * normalDrawable is null, every override falls back to the circle.
 */
package com.it0791.dudubus.compoment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Page indicator that draws two drawables, normal and selected, in place of the circles once
 * setIndicatorImage has been called.
 */
public class IndecatorView extends com.calnenix.android.advertiseview.IndecatorView {

	private Drawable normalDrawable;
	private Drawable selectedDrawable;

	public IndecatorView(Context context) {
		super(context);
	}

	public IndecatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIndicatorImage(int normalRes, int selectedRes) {
		// Both drawables are set together, so a non-null normalDrawable means selectedDrawable is
		// set too.
		normalDrawable = getResources().getDrawable(normalRes);
		selectedDrawable = getResources().getDrawable(selectedRes);
		// The item size may change, so the view is measured again.
		requestLayout();
		invalidate();
	}

	@Override
	protected int getItemWidth() {
		if (normalDrawable == null) {
			return super.getItemWidth();
		}
		// The larger of the two: drawables 8 px and 12 px wide give 12 px items.
		return Math.max(normalDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicWidth());
	}

	@Override
	protected int getItemHeight() {
		if (normalDrawable == null) {
			return super.getItemHeight();
		}
		return Math.max(normalDrawable.getIntrinsicHeight(), selectedDrawable.getIntrinsicHeight());
	}

	@Override
	protected void drawItem(Canvas canvas, int left, int top, boolean selected) {
		if (normalDrawable == null) {
			super.drawItem(canvas, left, top, selected);
			return;
		}
		Drawable drawable = selected ? selectedDrawable : normalDrawable;
		// Each drawable is stretched to fill the whole item box.
		drawable.setBounds(left, top, left + getItemWidth(), top + getItemHeight());
		drawable.draw(canvas);
	}
}

/*
 * Draws count equal-sized items in one row with space pixels between them, the selected index in
 * selectedColor and the rest in normalColor. onMeasure sizes the view to the row plus padding, and
 * onDraw places the row by the horizontal gravity and centres it vertically. Item size and drawing
 * go through getItemWidth, getItemHeight and drawItem, so a subclass can replace the circles and
 * keep the measuring and placement. Setters that change the row's size request layout; the others
 * only repaint.
 */
package com.calnenix.android.advertiseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * 小圆点指示View：一排count个圆点，选中的一个用另一种颜色
 */
public class IndecatorView extends View {

	/**
	 * One paint for all items; drawItem sets its color before each circle.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int count;
	/**
	 * Index of the highlighted item; a value outside 0..count-1 highlights none, since onDraw
	 * compares each index with it.
	 */
	private int selected;
	private int gravity = Gravity.CENTER;
	/** 圆点之间的距离，px */
	private int space;
	/**
	 * Circle radius in px; each item is a square 2 * radius wide.
	 */
	private int radius;
	/**
	 * ARGB colors: normal is white with alpha 0x99, selected is opaque white.
	 */
	private int normalColor = 0x99ffffff;
	private int selectedColor = 0xffffffff;

	public IndecatorView(Context context) {
		this(context, null);
	}

	public IndecatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// dp converted to px with rounding: at density 2, space is 10 px and radius is 6 px.
		space = (int) (5 * density + 0.5f);
		radius = (int) (3 * density + 0.5f);
	}

	/** Only the horizontal part is used: LEFT, RIGHT, else centred. */
	public void setGravity(int gravity) {
		this.gravity = gravity;
		invalidate();
	}

	public void setSpace(int space) {
		this.space = space;
		requestLayout();
		invalidate();
	}

	public void setIndicatorColor(int normalColor, int selectedColor) {
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		invalidate();
	}

	/**
	 * The radius changes the measured size, hence requestLayout; the two-color overload then
	 * repaints.
	 */
	public void setIndicatorColor(int normalColor, int selectedColor, int radius) {
		this.radius = radius;
		requestLayout();
		setIndicatorColor(normalColor, selectedColor);
	}

	public void setCount(int count) {
		this.count = count;
		// A different number of items changes the measured width.
		requestLayout();
		invalidate();
	}

	public void setSelected(int selected) {
		this.selected = selected;
		// Selection changes no size, so a redraw is enough.
		invalidate();
	}

	public void release() {
		count = 0;
	}

	protected int getItemWidth() {
		return radius * 2;
	}

	protected int getItemHeight() {
		return radius * 2;
	}

	protected void drawItem(Canvas canvas, int left, int top, boolean selected) {
		paint.setColor(selected ? selectedColor : normalColor);
		canvas.drawCircle(left + radius, top + radius, radius, paint);
	}

	private int getContentWidth() {
		// Item widths plus the gaps between them: 3 items of 12 px with 10 px space give 36 + 20 =
		// 56; no items give 0 rather than a negative gap.
		return count <= 0 ? 0 : count * getItemWidth() + (count - 1) * space;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getPaddingLeft() + getContentWidth() + getPaddingRight();
		int height = getPaddingTop() + getItemHeight() + getPaddingBottom();
		// resolveSize keeps the wanted size unless the parent's spec fixes it (EXACTLY) or caps it
		// (AT_MOST).
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int contentWidth = getContentWidth();
		int left;
		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.LEFT:
			left = getPaddingLeft();
			break;
		case Gravity.RIGHT:
			// RIGHT ends the row at the right padding; a row wider than the view then starts left
			// of zero.
			left = getWidth() - getPaddingRight() - contentWidth;
			break;
		default:
			// Centred: in a 100 px wide view with no padding, a 56 px row starts at 22.
			left = getPaddingLeft()
					+ (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
			break;
		}
		// Vertical centring applies whatever the gravity.
		int top = getPaddingTop()
				+ (getHeight() - getPaddingTop() - getPaddingBottom() - getItemHeight()) / 2;
		for (int i = 0; i < count; i++) {
			drawItem(canvas, left, top, i == selected);
			// Step to the next item: one item width plus the gap.
			left += getItemWidth() + space;
		}
	}
}

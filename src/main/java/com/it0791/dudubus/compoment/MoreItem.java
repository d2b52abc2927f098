/*
 * Inflates an icon-and-title layout into itself and keeps both views for the setters and the icon
 * animation.
 */
package com.it0791.dudubus.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;

/**
 * One menu entry of the more screen: an icon and a title.
 */
public class MoreItem extends LinearLayout {

	private ImageView iconView;
	private TextView titleView;

	public MoreItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With this as the root, the layout's views become children of this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.view_more_item, this);
		iconView = (ImageView) findViewById(R.id.more_item_icon);
		titleView = (TextView) findViewById(R.id.more_item_title);
	}

	public void setTilte(String title) {
		titleView.setText(title);
	}

	public void setIcon(int drawableRes) {
		iconView.setImageResource(drawableRes);
	}

	public void setTitleBg(int color) {
		titleView.setBackgroundColor(color);
	}

	/**
	 * Makes the icon pulse, without end, to draw the eye to this item.
	 */
	public void startAnimation() {
		// Scales from 1 up to 1.15 around the icon's centre.
		Animation animation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(800);
		// With REVERSE, each cycle grows for 800 ms and shrinks for 800 ms, and it repeats until
		// the animation is cleared.
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		iconView.startAnimation(animation);
	}
}

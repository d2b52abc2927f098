package com.it0791.dudubus.compoment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line TextView whose text keeps scrolling (marquee) without having the focus.
 */
public class KWAutoScrollTextView extends TextView {

	public KWAutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	/** The marquee runs only on a focused view. */
	@Override
	public boolean isFocused() {
		return true;
	}
}

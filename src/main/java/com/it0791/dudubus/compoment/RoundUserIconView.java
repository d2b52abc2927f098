/*
 * Clips the Volley image to a circle path that is rebuilt on each size change.
 */
package com.it0791.dudubus.compoment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Network image drawn inside the largest circle that fits the view.
 */
public class RoundUserIconView extends NetworkImageView {

	private final Path clipPath = new Path();

	public RoundUserIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		clipPath.reset();
		// Centred circle on the shorter side: 100 x 80 gives radius 40 at (50, 40).
		clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restore keep the clip from reaching later drawing on this canvas.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}

// Stand-in for the AMap 2D map SDK (renderer stand-in): a plain View that draws its map's points as a line.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class MapView extends View {

	private static final float PADDING = 20;

	private AMap map = new AMap(this);
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
		paint.setColor(Color.BLUE);
	}

	/**
	 * These lifecycle calls do nothing in this stub, whereas the SDK's MapView needs them to
	 * create, resume, pause and release its map.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public AMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	// fits the whole line into the view, north up
	@Override
	protected void onDraw(Canvas canvas) {
		List<LatLonPoint> line = map.line;
		if (line == null || line.isEmpty()) {
			return;
		}
		double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
		for (LatLonPoint p : line) {
			minLat = Math.min(minLat, p.getLatitude());
			maxLat = Math.max(maxLat, p.getLatitude());
			minLon = Math.min(minLon, p.getLongitude());
			maxLon = Math.max(maxLon, p.getLongitude());
		}
		double scale = Math.min((getWidth() - 2 * PADDING) / Math.max(maxLon - minLon, 1e-6),
				(getHeight() - 2 * PADDING) / Math.max(maxLat - minLat, 1e-6));
		Path path = new Path();
		for (LatLonPoint p : line) {
			float x = (float) (PADDING + (p.getLongitude() - minLon) * scale);
			float y = (float) (PADDING + (maxLat - p.getLatitude()) * scale);
			if (path.isEmpty()) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		canvas.drawPath(path, paint);
	}
}

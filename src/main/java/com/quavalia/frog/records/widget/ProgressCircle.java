/*
 * Draws segmentCount bars around a circle, starting at the top. The first progress bars are
 * colored, and the bar at progress - 1 is drawn longer toward the center. updateGeometry derives
 * the radius and both bar rectangles from half the smaller side on measure and resize, and onDraw
 * reuses them.
 */
package com.quavalia.frog.records.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quavalia.frog.R;

/**
 * Circle of segment bars. Segments below the progress are drawn in the
 * progress color, the last of them longer; the rest are drawn grey.
 *
 * Attributes: segment_count (total segments), segment_position (initial progress).
 */
public class ProgressCircle extends View {
	/**
	 * Bar length as a fraction of half the smaller side: a 200 px square has a half of 100, giving
	 * bars 15 px long.
	 */
	private float innerRatio = .15f;
	/**
	 * Length of the highlighted bar's inward part, on the same base: 35 px in that 200 px square.
	 */
	private float outerRatio = .35f;
	/**
	 * Bar width is the bar length divided by this: 15 / 6 = 2.5 px.
	 */
	private float barWidthDivisor = 6.f;

	private float radius;
	private float centerX;
	private float centerY;
	private RectF barRect = new RectF();
	private RectF highlightRect = new RectF();

	private int segmentCount = 60;
	private int progress = 0;
	/**
	 * 进度颜色.
	 */
	private Paint paint = new Paint();
	private int startColor;
	private int endColor;
	private int inactiveColor;

	public ProgressCircle(Context context) {
		super(context);

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		startColor = Color.rgb(42, 171, 43);
		endColor = Color.rgb(42, 171, 43);
		inactiveColor = Color.rgb(204, 204, 204);
		paint.setColor(startColor);
	}

	/**
	 * Unlike the one-argument constructor, the two constructors that take an AttributeSet read
	 * segment_count and segment_position.
	 */
	public ProgressCircle(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		startColor = Color.rgb(42, 171, 43);
		endColor = Color.rgb(42, 171, 43);
		inactiveColor = Color.rgb(204, 204, 204);
		paint.setColor(startColor);
		readAttributes(context, attrs);
	}

	public ProgressCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		startColor = Color.rgb(42, 171, 43);
		endColor = Color.rgb(42, 171, 43);
		inactiveColor = Color.rgb(204, 204, 204);
		paint.setColor(startColor);
		readAttributes(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		canvas.translate(centerX, centerY);

		float start = 0;
		// With the default 60 segments, each bar sits 6 degrees after the previous one.
		float sweep = 360.f / segmentCount;

		for (int i = 0; i < segmentCount; i++) {
			canvas.save();
			canvas.rotate(start + sweep * i);
			canvas.translate(0, -radius);
			if (i < progress) {
				float[] hsvStart = new float[3];
				Color.colorToHSV(startColor, hsvStart);

				float[] hsvEnd = new float[3];
				Color.colorToHSV(endColor, hsvEnd);
				// Bar position from 0 to 1; startColor and endColor are set equal, so every active
				// bar gets that color.
				float percent = (float) i / (segmentCount - 1);
				float[] HSV = new float[3];
				HSV[0] = hsvStart[0] + (hsvEnd[0] - hsvStart[0]) * percent;
				HSV[1] = hsvStart[1] + (hsvEnd[1] - hsvStart[1]) * percent;
				HSV[2] = hsvStart[2] + (hsvEnd[2] - hsvStart[2]) * percent;
				if (isInEditMode()) {
					paint.setColor(startColor);
				} else {
					int color = Color.HSVToColor(HSV);
					paint.setColor(color);
				}
			} else {
				paint.setColor(inactiveColor);
			}
			// Only the last active bar gets the longer rectangle; with progress 0 no bar matches.
			if (i == progress - 1) {
				canvas.drawRect(highlightRect, paint);
			} else {
				canvas.drawRect(barRect, paint);
			}
			canvas.restore();
		}

		super.onDraw(canvas);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Passes the smaller spec for both sides so the view measures square.
		if (width > height) {
			super.onMeasure(heightMeasureSpec, heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		}
		// getWidth and getHeight still hold the last layout's size here, so onSizeChanged
		// recomputes once the new size is known.
		updateGeometry(getWidth(), getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateGeometry(w, h);
	}

	private void updateGeometry(int w, int h) {
		centerX = w / 2.f;
		centerY = h / 2.f;
		int size = Math.min(w, h) / 2;
		float innerSize = innerRatio * size;
		float outerSize = outerRatio * size;
		float barWidth = innerSize / barWidthDivisor;

		// Puts the bar centers inset by half a bar length: 100 - 7.5 = 92.5 px.
		radius = size - innerSize / 2.f;

		barRect.set(-barWidth / 2.f, -innerSize / 2.f, barWidth / 2.f,
				innerSize / 2.f);

		// After onDraw moves up by radius, positive y points to the center, so this bar reaches 35
		// px inward instead of 7.5.
		highlightRect.set(-barWidth / 2.f, -innerSize / 2.f, barWidth / 2.f,
				outerSize);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.SeekCircle, 0, 0);
		try {
			segmentCount = attributes.getInteger(R.styleable.SeekCircle_segment_count, 60);
			segmentCount = Math.max(segmentCount, 1);
			progress = attributes.getInteger(R.styleable.SeekCircle_segment_position, 0);
			progress = Math.max(Math.min(progress, segmentCount), 0);
		} finally {
			attributes.recycle();
		}
	}

	/**
	 * Clamps to 0..segmentCount, so 75 with 60 segments becomes 60, and redraws only when the
	 * value changes.
	 */
	public final void setProgress(int p) {
		int newProgress = Math.max(0, Math.min(segmentCount, p));
		if (newProgress != progress) {
			progress = newProgress;
			invalidate();
		}
	}

}

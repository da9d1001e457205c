/*
 * Draws the ChartProp list in order, each slice as a filled wedge followed by an optional white
 * label. Every setter, and every change to a slice, calls invalidate so the next frame shows it.
 */
package com.ralsadex.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Pie chart. The slices follow each other clockwise from startAngle, each sweeping its percent
 * of the circle, with the percent written inside when the slice is not empty. Center and radius
 * are in pixels.
 */
public class ChartView extends View {
	private Paint mPaint = new Paint();
	private Point mCenter = new Point(0, 0);
	private float mR;
	private float mStartAngle;
	private ArrayList<ChartProp> mCharts = new ArrayList<ChartProp>();

	public ChartView(Context context) {
		super(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAntiAlias(boolean antiAlias) {
		mPaint.setAntiAlias(antiAlias);
		invalidate();
	}

	public void setCenter(Point center) {
		mCenter = center;
		invalidate();
	}

	public void setR(float r) {
		mR = r;
		invalidate();
	}

	public void setStartAngle(float startAngle) {
		mStartAngle = startAngle;
		invalidate();
	}

	/**
	 * 新建 n 个扇区，颜色和百分比由调用方设置
	 */
	public ArrayList<ChartProp> createCharts(int n) {
		// A new list replaces the old one. Props from an earlier call still invalidate this view
		// but are no longer drawn.
		mCharts = new ArrayList<ChartProp>();
		for (int i = 0; i < n; i++) {
			mCharts.add(new ChartProp(this));
		}
		invalidate();
		return mCharts;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF oval = new RectF(mCenter.x - mR, mCenter.y - mR, mCenter.x + mR, mCenter.y + mR);
		float angle = mStartAngle;
		for (ChartProp cp : mCharts) {
			// Percent is a fraction, so 0.25 sweeps 90 degrees. Angles start at three o'clock and
			// grow clockwise, and fractions summing past 1 wrap around over earlier slices.
			float sweep = cp.getPercent() * 360;
			if (sweep <= 0) {
				continue;
			}
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(cp.getColor());
			canvas.drawArc(oval, angle, sweep, true, mPaint);

			// A font size of 0 draws no label.
			if (cp.getFontSize() > 0) {
				// 百分比写在扇区中间，离圆心 0.6 倍半径
				double mid = Math.toRadians(angle + sweep / 2);
				float x = (float) (mCenter.x + mR * 0.6 * Math.cos(mid));
				float y = (float) (mCenter.y + mR * 0.6 * Math.sin(mid));
				mPaint.setColor(Color.WHITE);
				mPaint.setTextSize(cp.getFontSize());
				mPaint.setTextAlign(Paint.Align.CENTER);
				// Example: 0.125 prints 13%. The baseline sits a third of the font size below the
				// point so the text looks centred on it.
				canvas.drawText(Math.round(cp.getPercent() * 100) + "%", x,
						y + cp.getFontSize() / 3f, mPaint);
			}
			angle += sweep;
		}
	}
}

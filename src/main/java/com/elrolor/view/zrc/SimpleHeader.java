package com.elrolor.view.zrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * ZrcListView's pull-to-refresh header: a circle and a line of text that tell the refresh state.
 * Its height is what the list lets show of it, 0 while no refresh is on.
 */
public class SimpleHeader extends View {
	final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final float density = getResources().getDisplayMetrics().density;
	final int fullHeight = (int) (56 * density);
	int visibleHeight;
	String text = "";

	public SimpleHeader(Context context) {
		super(context);
		textPaint.setTextSize(14 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	public void setCircleColor(int color) {
		circlePaint.setColor(color);
		invalidate();
	}

	void show(int height, String text) {
		this.text = text;
		if (height != visibleHeight) {
			visibleHeight = height;
			requestLayout();
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), visibleHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = visibleHeight / 2f;
		float r = 6 * density;
		canvas.drawCircle(getWidth() / 2f - textPaint.measureText(text) / 2 - 3 * r, y, r, circlePaint);
		canvas.drawText(text, getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}
}

package com.vison.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the vendor base library's horizontal trim bar: a position 0..32 that starts at 16; a
 * tap on the left half steps it down by one, on the right half up by one.
 */
public class TrimView extends View {

    private static final int MAX = 32;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position = MAX / 2;

    public TrimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
    }

    public int getPosition() {
        return position;
    }

    public int getMax() {
        return MAX;
    }

    /** Whether a tap at this point steps the trim up. */
    protected boolean isUpperHalf(MotionEvent event) {
        return event.getX() > getWidth() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            position = Math.max(0, Math.min(MAX, position + (isUpperHalf(event) ? 1 : -1)));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() * position / (float) MAX;
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        canvas.drawLine(x, 0, x, getHeight(), paint);
    }
}

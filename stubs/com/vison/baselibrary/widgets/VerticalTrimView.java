package com.vison.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for the vendor base library's vertical trim bar: a TrimView whose upper half steps it
 * up and lower half down.
 */
public class VerticalTrimView extends TrimView {

    public VerticalTrimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isUpperHalf(MotionEvent event) {
        return event.getY() < getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getHeight() * getPosition() / (float) getMax();
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}

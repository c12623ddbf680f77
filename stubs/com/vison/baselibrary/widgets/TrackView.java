package com.vison.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the vendor base library's track pad: the finger gives X 0..maxX from the left and
 * Y 0..maxY from the bottom, and both rest at the centre while it is not touched.
 */
public class TrackView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxX = 100;
    private int maxY = 100;
    private int xv = 50;
    private int yv = 50;

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
    }

    public void setMaxX(int max) {
        maxX = max;
        xv = max / 2;
    }

    public void setMaxY(int max) {
        maxY = max;
        yv = max / 2;
    }

    public int getXV() {
        return xv;
    }

    public int getYV() {
        return yv;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || getWidth() == 0 || getHeight() == 0) {
            xv = maxX / 2;
            yv = maxY / 2;
        } else {
            xv = Math.max(0, Math.min(maxX, Math.round(event.getX() * maxX / getWidth())));
            yv = Math.max(0, Math.min(maxY, Math.round((getHeight() - event.getY()) * maxY / getHeight())));
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() * xv / (float) maxX, getHeight() - getHeight() * yv / (float) maxY, 24f, paint);
    }
}

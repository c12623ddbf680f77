package com.vison.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the vendor base library's stick pad. X runs 0..maxX from the left and Y 0..maxY from
 * the bottom. While manual, a drag moves the knob; on release X springs back to the centre, and Y
 * too while the stick is self-centring.
 */
public class RockerView extends View {

    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxX = 100;
    private int maxY = 100;
    private int xv = 50;
    private int yv = 50;
    private boolean centre = true;
    private boolean manual = true;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(Color.WHITE);
    }

    public void setMaxX(int max) {
        maxX = max;
        xv = max / 2;
    }

    public void setMaxY(int max) {
        maxY = max;
        yv = max / 2;
    }

    public int getMaxY() {
        return maxY;
    }

    public int getXV() {
        return xv;
    }

    public int getYV() {
        return yv;
    }

    public void setXV(int value) {
        xv = Math.max(0, Math.min(maxX, value));
        invalidate();
    }

    public void setYV(int value) {
        yv = Math.max(0, Math.min(maxY, value));
        invalidate();
    }

    /** Self-centring on release; turning it on also centres the knob at once. */
    public void setCentre(boolean centre) {
        this.centre = centre;
        if (centre) {
            setXV(maxX / 2);
            setYV(maxY / 2);
        }
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public void setBackgroundId(int drawable) {
        setBackgroundResource(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!manual || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setXV(Math.round(event.getX() * maxX / getWidth()));
                setYV(Math.round((getHeight() - event.getY()) * maxY / getHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setXV(maxX / 2);
                if (centre) {
                    setYV(maxY / 2);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        float x = radius + (getWidth() - 2 * radius) * xv / maxX;
        float y = getHeight() - radius - (getHeight() - 2 * radius) * yv / maxY;
        canvas.drawCircle(x, y, radius, knobPaint);
    }
}

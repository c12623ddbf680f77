package com.vison.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the vendor base library's track pad: the finger gives X 0..maxX from the left and
 * Y 0..maxY from the bottom, and both rest at the centre while it is not touched, as on a
 * self-centring RockerView.
 */
public class TrackView extends RockerView {

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.vison.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the vendor base library's image button: an ImageView.
 */
public class CustomButton extends ImageView {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.vison.baselibrary.utils;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the vendor base library's view helpers.
 */
public class ViewUtils {

    private static final float DIMMED = 0.4f;

    /** Dims or restores a view; it stays clickable. */
    public static void setEnabledByAlpha(View view, boolean enabled) {
        view.setAlpha(enabled ? 1f : DIMMED);
    }

    public static void setEnabledByAlpha(boolean enabled, View... views) {
        for (View view : views) {
            setEnabledByAlpha(view, enabled);
        }
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void visible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void invisible(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

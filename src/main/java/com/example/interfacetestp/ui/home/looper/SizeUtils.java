/*
 * Converts dp to whole pixels using the display density, rounding to the nearest pixel: 10dp at
 * density 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package com.example.interfacetestp.ui.home.looper;

import android.content.Context;

/**
 * dp转px
 */
public class SizeUtils {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

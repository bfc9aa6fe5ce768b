/*
 * Converts dp values to physical pixels through one shared instance made when the class loads.
 */
package com.elmetor.android.utils;

import android.content.Context;
import android.content.res.Resources;

public final class DimensionUtils {
    public static final DimensionUtils INSTANCE;

    public final int dpToPx(Context c, int dp) {
        Resources r = c.getResources();
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28.
        int px = Math.round((float)1 * (float)dp * r.getDisplayMetrics().density);
        return px;
    }

    private DimensionUtils() {
    }

    static {
        DimensionUtils utils = new DimensionUtils();
        INSTANCE = utils;
    }



}

// Stand-in for PageIndicatorView's com.rd.utils.DensityUtils (not served): dp to pixels on the
// system's display metrics.
package com.rd.utils;

import android.content.res.Resources;

public class DensityUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

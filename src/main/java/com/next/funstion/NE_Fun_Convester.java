/*
 * Converts dp to whole pixels, rounded to nearest; for example, 25 dp at density 1.5 gives 37.5 +
 * 0.5 = 38.
 */
package com.next.funstion;

import android.content.Context;

public class NE_Fun_Convester {
    public static int getDP(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

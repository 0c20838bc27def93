/*
 * Screen-size helpers of the BeiZi native loader, which hands BeiZi its sizes in dp: the screen
 * width in dp, and a px value converted to dp.
 */
package cn.jiguang.jgssp.adapter.beizi.bidding;

import android.content.Context;
import android.util.DisplayMetrics;

public class SizeUtil {

    public static float getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

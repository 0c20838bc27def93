/*
 * Sizes the banner container and drives a self-repeating refresh on the main thread. The
 * constructor starts the timer, refreshView restarts it after an ad swap, and release stops it,
 * while subclasses decide what onRefresh loads.
 */
package cn.jiguang.jgssp.ad.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;

/**
 * 横幅广告的容器：高度按广告尺寸的宽高比随宽度变化；刷新间隔（秒）大于 0 时按间隔调用 {@link #onRefresh()}
 */
public abstract class ADSuyiBannerAdContainer extends RelativeLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int refreshSeconds;
    private final ADJgAdSize adSize;
    /**
     * Reschedules itself after each onRefresh, so the chain keeps running until refreshView or
     * release removes it.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            onRefresh();
            scheduleRefresh();
        }
    };

    public ADSuyiBannerAdContainer(Context context, int refreshSeconds, ADJgAdSize adSize) {
        super(context);
        this.refreshSeconds = refreshSeconds;
        this.adSize = adSize;
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        if (refreshSeconds > 0) {
            // Long multiplication keeps large intervals from overflowing int; 30 seconds posts
            // after 30000 ms.
            handler.postDelayed(refresh, refreshSeconds * 1000L);
        }
    }

    public abstract void onRefresh();

    /**
     * 容器换上新的广告 view 后调用：刷新间隔从现在重新计时
     */
    public void refreshView(View adView, View closeView, ADJgBaseAdInfo adInfo) {
        // Removing first keeps a single pending refresh, so swapping views never starts a second
        // chain.
        handler.removeCallbacks(refresh);
        scheduleRefresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize != null && adSize.getWidth() > 0 && adSize.getHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer division rounds down: width 1080 with a 640x100 ad gives 108000 / 640 = 168
            // px, measured exactly.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * adSize.getHeight() / adSize.getWidth(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void release() {
        handler.removeCallbacks(refresh);
    }
}

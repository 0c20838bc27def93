/*
 * Banner view that fills the width it is offered and derives its height from the configured ad
 * size's aspect ratio.
 */
package cn.jiguang.jgssp.adapter.mintegral.widget;

import android.content.Context;

import cn.jiguang.jgssp.ad.entity.ADJgAdSize;

import com.mbridge.msdk.out.MBBannerView;

/**
 * @Description Mintegral Banner广告容器
 */
public class MintegralBannerView extends MBBannerView {
    private ADJgAdSize adSize;

    /**
     * Smallest measured width so far. It is zero until the first measure and can only shrink after
     * that.
     */
    private int maxWidth;


    public MintegralBannerView(Context context, ADJgAdSize size) {
        super(context);
        this.adSize = size;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED spec, getDefaultSize returns 0, giving zero width and height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        maxWidth = maxWidth != 0 ? Math.min(width, maxWidth) : width;
        // Offered 1080 px with a 640 by 100 size, the height is 1080 * 100 / 640 = 168 after
        // integer division. A later, wider offer of 1200 keeps the height at 168 while the width
        // becomes 1200.
        int height = Math.min(width, maxWidth) * adSize.getHeight() / adSize.getWidth();
        final int finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec);
    }

}

/*
 * Relative layout whose height is its measured width times aspectRatio; a ratio of 0 leaves normal
 * measuring in place.
 */
package cn.jiguang.jgssp.ad.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 宽高比控件，用来根据宽高比来计算高度
 * 
 */
public class ADSuyiAspectRatioContainer extends RelativeLayout {

    private float aspectRatio;

    public ADSuyiAspectRatioContainer(Context context, float aspectRatio) {
        super(context);
        this.aspectRatio = aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the default size from the parent's specs, then forces both specs to EXACTLY. For
        // example, a width of 1080 with a ratio of 0.5625 gives a height of 607 after truncation.
        if (aspectRatio != 0) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
                    heightMeasureSpec));
            int width = getMeasuredWidth();
            int height = (int) (width * aspectRatio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

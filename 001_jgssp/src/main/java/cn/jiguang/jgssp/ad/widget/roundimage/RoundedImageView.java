/*
 * Rounds an image view's corners by clipping it to a rounded-rect outline whose radius is read
 * each time the outline is rebuilt.
 */
package cn.jiguang.jgssp.ad.widget.roundimage;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class RoundedImageView extends ImageView {
    /**
     * In pixels; it defaults to 0, which gives square corners.
     */
    private int cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * @param cornerRadius 圆角半径，像素
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        // The provider reads the radius only when the outline is rebuilt, so the outline must be
        // invalidated to apply a new value.
        invalidateOutline();
    }
}

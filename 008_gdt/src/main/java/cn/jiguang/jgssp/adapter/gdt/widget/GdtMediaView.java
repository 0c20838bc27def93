/*
 * Holder of the SDK's MediaView for a self-rendered video ad, kept in AdViewPool and reused. It
 * counts as idle from the moment it leaves a window until it is attached again, and release takes
 * it out of its parent.
 */
package cn.jiguang.jgssp.adapter.gdt.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.data.IBaseRelease;

import com.qq.e.ads.nativ.MediaView;

public class GdtMediaView extends FrameLayout implements IBaseRelease {

    private final MediaView mediaView;
    private boolean idle;
    private long idleTime = System.currentTimeMillis();

    public GdtMediaView(Context context) {
        super(context);
        mediaView = new MediaView(context);
        addView(mediaView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public boolean isIdle() {
        return idle;
    }

    public long getIdleTime() {
        return idleTime;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        idle = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        idle = true;
        idleTime = System.currentTimeMillis();
    }

    @Override
    public void release() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}

/*
 * Presents an MBridge native advanced ad view as the host's native express ad.
 * getNativeExpressAdView builds, once, a RelativeLayout holding an intercept container around the
 * MBridge view plus a close icon. render forwards a resume or a pause to the MBridge handler,
 * chosen by the paused flag. The wrapped adapter object is the ad ViewGroup itself, while
 * adManager is the handler that controls it. setPaused must be called before render to pick the
 * lifecycle call. releaseAdapter detaches the views, releases the handler and clears pending
 * main-thread messages.
 */
package cn.jiguang.jgssp.adapter.mintegral.ad;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiInterceptContainer;
import cn.jiguang.jgssp.adapter.mintegral.R;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.MintegralAdInfo;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;

/**
 * 描述：原始的广告对象包装类
 *
 */
public class NativeExpressAdInfo extends MintegralAdInfo<ADJgNativeAdListener, ViewGroup> implements ADJgNativeExpressAdInfo {

    /**
     * Outer view handed to the host; built on the first getNativeExpressAdView call and returned
     * unchanged afterwards.
     */
    private RelativeLayout adContainer;
    /**
     * Holds the MBridge view, tagged with this ad's position id, with that view registered as the
     * one that responds to clicks.
     */
    private ADSuyiInterceptContainer interceptContainer;
    private String posId;
    /**
     * Height used for the intercept container's layout params; its width is MATCH_PARENT.
     */
    private int adHeight;
    /**
     * Set through setPaused; it decides whether render resumes or pauses the handler.
     */
    private boolean isPause;
    private com.mbridge.msdk.out.MBNativeAdvancedHandler adManager;

    /**
     * The only use here is dropping pending callbacks and messages during release, after which the
     * field is set to null.
     */
    Handler mHadler = new Handler(Looper.getMainLooper());

    public NativeExpressAdInfo(String posId, String sdkPosId, com.mbridge.msdk.out.MBNativeAdvancedHandler adManager, int adHeight) {
        super(sdkPosId);
        this.posId = posId;
        this.adManager = adManager;
        this.adHeight = adHeight;
    }

    @NonNull
    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup clipContainer) {
        // Clears click touch listeners on the host container on every call, even when the cached
        // view is returned.
        ADJgViewUtil.releaseClickTouchListener(clipContainer);
        if (adContainer == null) {
            adContainer = new RelativeLayout(clipContainer.getContext());
            // When no adapter view exists, the intercept container is not built and adContainer
            // holds only the close icon.
            if (interceptContainer == null && getAdapterAdInfo() != null) {
                interceptContainer = new ADSuyiInterceptContainer(getAdapterAdInfo().getContext());
                interceptContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
                interceptContainer.setPosId(posId);
                interceptContainer.addView(getAdapterAdInfo());
                interceptContainer.addResponseClickView(getAdapterAdInfo());//广告本身响应点击
            }
            if (interceptContainer != null) {
                adContainer.addView(interceptContainer);
            }

            // The close icon is 20dp square and sits 10dp from the top-left corner. It is added
            // after the ad, so RelativeLayout draws it on top.
            ImageView closeView = new ImageView(clipContainer.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ADJgDisplayUtil.dp2px(20), ADJgDisplayUtil.dp2px(20));
            params.topMargin = ADJgDisplayUtil.dp2px(10);
            params.leftMargin = ADJgDisplayUtil.dp2px(10);
            closeView.setImageResource(R.drawable.adsuyi_mintegral_round_icon_close);
            adContainer.addView(closeView, params);
            // Registered with the base class, then given a click listener that reports the close
            // through callbackClose.
            registerCloseView(closeView);//注册关闭按钮
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackClose();
                }
            });

        }
        return adContainer;
    }


    @Override
    public void render(@NonNull ViewGroup clipContainer) {
        ADJgViewUtil.releaseClickTouchListener(clipContainer);
        // With a handler present, isPause false calls onResume and true calls onPause. After
        // release adManager is null, so render only clears the listeners.
        if (adManager != null && !isPause) {
            adManager.onResume();
        } else if (adManager != null) {
            adManager.onPause();
        }
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public void setVideoListener(ADJgNativeVideoListener adSuyiNativeVideoListener) {

    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // First detaches the intercept container from its parent, then drops the adapter view and
        // releases the MBridge handler. Each step is null-checked, so a second call skips the
        // fields that are already cleared.
        if (interceptContainer != null) {
            ADJgViewUtil.removeSelfFromParent(interceptContainer);
            interceptContainer = null;
        }
        if (getAdapterAdInfo() != null) {
            setAdapterAdInfo(null);
        }
        if (adManager != null) {
            adManager.release();
            adManager = null;
        }
        if (mHadler != null) {
            mHadler.removeCallbacksAndMessages(null);
            mHadler = null;
        }

    }

    public void setPaused(boolean paused) {
        isPause = paused;
    }
}

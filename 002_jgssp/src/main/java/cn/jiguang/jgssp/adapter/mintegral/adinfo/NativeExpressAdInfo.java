/*
 * Presents an ad view, held as the adapter ad info, inside a click-intercepting wrapper with a
 * close icon, and forwards pause and resume to the MBNativeAdvancedHandler. getNativeExpressAdView
 * builds a RelativeLayout once and returns that same instance on later calls. render clears click
 * listeners on the host container, then resumes or pauses the handler according to the flag set by
 * setPaused. Clicking the close icon posts onAdClose to the main thread. releaseAdapter removes
 * the wrapper from its parent, releases the handler and drops pending main-thread callbacks.
 */
package cn.jiguang.jgssp.adapter.mintegral.adinfo;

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
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;

public class NativeExpressAdInfo extends MintegralAdInfo<ADJgNativeAdListener, ViewGroup> implements ADJgNativeExpressAdInfo {

    private MBNativeAdvancedHandler advancedHandler;
    /**
     * Main-looper handler, so onAdClose reaches the listener on the UI thread. It is nulled on
     * release, so later close clicks post nothing.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private RelativeLayout nativeContainer;
    private ADSuyiInterceptContainer interceptContainer;
    private String posId;
    /**
     * Written by setPaused and read by render to choose between onResume and onPause on the
     * advanced handler.
     */
    private boolean paused;

    public NativeExpressAdInfo(String posId, String platformPosId, MBNativeAdvancedHandler advancedHandler) {
        super(platformPosId);
        this.posId = posId;
        this.advancedHandler = advancedHandler;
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
    public void setVideoListener(ADJgNativeVideoListener listener) {
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup container) {
        // Clears click and touch listeners left on the host container before the ad view is handed
        // out.
        ADJgViewUtil.releaseClickTouchListener(container);

        // Built only once, so repeated calls do not add the wrapper or close icon a second time.
        if (nativeContainer == null) {
            nativeContainer = new RelativeLayout(container.getContext());

            // The wrapper hosts the ad view and registers it as a view whose clicks it responds
            // to. With no ad view set it is skipped, and the layout holds only the close icon.
            if (interceptContainer == null && getAdapterAdInfo() != null){
                interceptContainer = new ADSuyiInterceptContainer(getAdapterAdInfo().getContext());
                interceptContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                interceptContainer.setPosId(posId);
                interceptContainer.addView(getAdapterAdInfo());
                interceptContainer.addResponseClickView(getAdapterAdInfo());
            }

            if (interceptContainer != null) {
                nativeContainer.addView(interceptContainer);
            }

            // A 20dp close icon sits 10dp from the top-left corner. It is added after the wrapper,
            // so it is drawn above it.
            ImageView iconClose = new ImageView(container.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ADJgDisplayUtil.dp2px(20), ADJgDisplayUtil.dp2px(20));
            params.topMargin = ADJgDisplayUtil.dp2px(10);
            params.leftMargin = ADJgDisplayUtil.dp2px(10);
            iconClose.setImageResource(R.drawable.adsuyi_mintegral_round_icon_close);
            nativeContainer.addView(iconClose, params);

            registerCloseView(iconClose);
            iconClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mainHandler is null after releaseAdapter, so a click on a released ad posts
                    // nothing.
                    if (mainHandler != null){
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getAdListener() != null){
                                    getAdListener().onAdClose(NativeExpressAdInfo.this);
                                }
                            }
                        });
                    }
                }
            });
        }

        return nativeContainer;
    }

    @Override
    public void render(@NonNull ViewGroup container) {
        ADJgViewUtil.releaseClickTouchListener(container);

        // Not paused resumes the handler and paused pauses it. After release the handler is null
        // and neither runs.
        if (advancedHandler != null && !paused){
            advancedHandler.onResume();
        }else if (advancedHandler != null) {
            advancedHandler.onPause();
        }
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // The wrapper is removed from its parent and cleared before the advanced handler is
        // released.
        if (interceptContainer != null){
            ADJgViewUtil.removeSelfFromParent(interceptContainer);
            interceptContainer = null;
        }
        if (getAdapterAdInfo() != null) {
            setAdapterAdInfo(null);
        }
        if (advancedHandler != null) {
            advancedHandler.release();
            advancedHandler = null;
        }

        if (mainHandler != null) {
            // A null token removes every pending Runnable, including queued close notifications,
            // so none fires after release.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}

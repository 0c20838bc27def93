/*
 * Extends the common ad info for native ads. It tells template from self-rendered and video from
 * still material, and takes a video listener and a close-button view.
 */
package cn.jiguang.jgssp.ad.data;

import android.view.View;

import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;

public interface ADJgNativeAdInfo extends ADJgAdInfo {


    /**
     * 是否模板渲染
     *
     * @return true ：模板渲染
     */
    boolean isNativeExpress();

    /**
     * 是否视频素材
     *
     * @return true：视频素材
     */
    boolean isVideo();

    /**
     * 设置视频的监听事件
     *
     * @param listener 视频的监听事件
     */
    void setVideoListener(ADJgNativeVideoListener listener);

    /**
     * 注册关闭按钮
     *
     * @param closeView 关闭按钮 view
     */
    void registerCloseView(View closeView);
}

package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

/**
 * Description: 视频播放的状态
 * 
 */
public interface ADSuyiVideoListener<T extends ADJgAdInfo> {

    /**
     * 视频加载成功
     *
     * @param info
     */
    void onVideoLoad(T info);

    /**
     * 视频开始播放
     * @param info
     */
    void onVideoStart(T info);

    /**
     * 视频开始暂停播放
     * @param info
     */
    void onVideoPause(T info);

    /**
     *  视频播放完成
     * @param info
     */
    void onVideoComplete(T info);

    /**
     *  视频播放错误
     * @param info
     * @param error
     */
    void onVideoError(T info, ADJgError error);
}

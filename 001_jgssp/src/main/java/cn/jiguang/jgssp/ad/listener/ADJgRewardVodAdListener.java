package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

	/**
	 * Description:激励视频广告回调
	 */
public interface ADJgRewardVodAdListener extends ADJgAdInfoListener<ADJgRewardVodAdInfo> {

    /**
     * 视频缓存成功
     *
     * @param info
     */
    void onVideoCache(ADJgRewardVodAdInfo info);

    /**
     * 视频播放完成
     *
     * @param info
     */
    void onVideoComplete(ADJgRewardVodAdInfo info);

    /**
     * 视频播放错误
     *
     * @param info
     * @param error
     */
    void onVideoError(ADJgRewardVodAdInfo info, ADJgError error);

    /**
     * 视频激励验证
     *
     * @param info
     */
    void onReward(ADJgRewardVodAdInfo info);
}

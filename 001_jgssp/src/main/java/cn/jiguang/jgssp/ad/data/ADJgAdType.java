package cn.jiguang.jgssp.ad.data;

/**
 * 广告类型
 */
public interface ADJgAdType {
    //开屏
    String TYPE_SPLASH = "splashad";

    //banner
    String TYPE_BANNER = "banner";

    //信息流广告
    String TYPE_FLOW = "flow";

    //其他
    String TYPE_OTHER = "other";

    //插屏广告
    String TYPE_INTERSTITIAL = "interstitial";

    //全屏视频
    String TYPE_FULLSCREEN_VOD = "fullscreenvod";

    //Draw 视频信息流广告
    String TYPE_DRAW_VOD = "drawvod";

    //激励视频
    String TYPE_REWARD_VOD = "rewardvod";

    //内部通知广告
    String TYPE_INNER_NOTICE = "innernoticead";

    //内容联盟广告
    String TYPE_CONTENT_ALLIANCE = "contentalliance";

    //悬浮球广告
    String TYPE_SUSPEND = "suspend";
}

package cn.jiguang.jgssp.ad.scene;

/**
 * 带场景 id 的广告
 */
public interface SceneAd {
    String getSceneId();

    void setSceneId(String sceneId);
}

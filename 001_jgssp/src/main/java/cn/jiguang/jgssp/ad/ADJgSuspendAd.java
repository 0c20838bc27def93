/*
 * Shows a floating ad inside a caller-supplied ViewGroup. The constructor adds its own
 * RelativeLayout child to that group. loadAd fails if this child is missing and starts only the
 * first request; later requests must go through refreshAd. refreshAd counts every request before
 * forwarding a single load to BaseAd, and firstRequest reads that count. release empties and drops
 * the child layout before the base release.
 */
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.core.base.BaseAd;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgSuspendAdListener;
import cn.jiguang.jgssp.ad.scene.SceneAd;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.jgssp.util.ADJgLogUtil;

public class ADJgSuspendAd extends BaseAd<ADJgSuspendAdListener> implements SceneAd {

    private RelativeLayout container;
    /**
     * The default of 10 matches the setter's lower bound, which the setter's comment gives in
     * seconds.
     */
    private long autoRefreshInterval = 10;
    private String sceneId;
    private ADJgExtraParams localExtraParams;
    /**
     * This is raised only by addRequestCount, which refreshAd calls, so firstRequest is true only
     * after exactly one refresh.
     */
    private int requestCount;

    /**
     * This guard makes loadAd start the first request only once per object.
     */
    private boolean adRequested;

    public ADJgSuspendAd(@NonNull Activity activity, @NonNull ViewGroup adContainer) {
        super(activity);
        // With a null adContainer, container stays null, and loadAd then reports error -20001.
        attachContainer(adContainer);

    }

    public ADJgSuspendAd(@NonNull Fragment fragment, @NonNull ViewGroup adContainer) {
        super(fragment);
        attachContainer(adContainer);
    }

    private void attachContainer(ViewGroup adContainer) {
        if (adContainer != null) {
            container = new RelativeLayout(adContainer.getContext());
            // The wrapper is sized WRAP_CONTENT, so it takes the size of the ad views later placed
            // in it.
            adContainer.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public ADJgExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public void setLocalExtraParams(ADJgExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }


    @Override
    public String getAdType() {
        return "suspend";
    }

    @Override
    public void loadAd(String posId, int requestTimes) {
        // The container is null when the ad was built without a container or after release.
        if (getContainer() == null) {
            // The failure is reported only when ADJgAdUtil.canCallBack allows it; otherwise loadAd
            // returns silently.
            if (ADJgAdUtil.canCallBack(this)) {
                //广告容器未初始化
                getListener().onAdFailed(new ADJgError(-20001, "广告容器不能为空"));
            }
            return;
        }

        if (!adRequested){
            adRequested = true;
            refreshAd(posId);
        }
        else {
            ADJgLogUtil.d("每个悬浮广告只能调用一次loadAd...");
        }


    }

    public RelativeLayout getContainer() {
        return container;
    }

    public void refreshAd(String posId) {
        // The count is raised before the base load, so during the first request firstRequest
        // already returns true.
        addRequestCount();
        super.loadAd(posId, 1);
    }

    /**
     * 获取自动刷新时间间隔时间
     */
    public long getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    /*
     * 设置自动刷新时间间隔
     * 规则：不大于10秒或不小于3600秒时取10秒
     * @param autoRefreshInterval 时间 单位秒
     */
    public void setAutoRefreshInterval(long autoRefreshInterval) {
        // Values outside the range fall back to 10: for example, 5 becomes 10, 3600 becomes 10,
        // and 60 stays 60.
        if (autoRefreshInterval <= 10) {
            this.autoRefreshInterval = 10;
        } else if (autoRefreshInterval >= 3600) {
            this.autoRefreshInterval = 10;
        } else {
            this.autoRefreshInterval = autoRefreshInterval;
        }

    }

    @Override
    public String getSceneId() {
        return sceneId;
    }

    @Override
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public boolean firstRequest() {
        // For example, after a second refreshAd the count is 2, so this returns false.
        return requestCount == 1;
    }

    public void addRequestCount() {
        this.requestCount++;
    }

    @Override
    public void release() {
        if (container != null) {
            // The ad views are removed before the reference is dropped, and a later loadAd then
            // fails with -20001.
            container.removeAllViews();
            container = null;
        }
        super.release();
    }
}

/*
 * Tracks one ad object's current request (ids, pos-id config, request count) and a per-ad record
 * map, and filters platform callbacks through them. Call order: onRequestAd resets the state,
 * platform callbacks arrive, then the presenter accepts a receive or ends the request with
 * notifyAdFailed. release stops all further delivery.
 */
package cn.jiguang.jgssp.core.base;

import android.os.Handler;
import android.os.Message;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdInfoListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 下游广告的回调先到这里，再转给开发者的监听：每条广告的每种回调只转一次，且只在
 * {@link ADJgAdUtil#canCallBack(BaseAd)} 时转。收到广告与平台失败也同步告知加载者（构造时给出的 Handler），
 * 由加载者决定换下一个平台还是以 {@link #notifyAdFailed(ADJgError)} 结束这次请求。
 *
 * @param <R> 每条广告的记录
 * @param <I> 广告信息
 * @param <L> 开发者的监听
 * @param <A> 广告对象
 */
public abstract class AdHandler<R extends AdRecord, I extends ADJgAdInfo, L extends ADJgAdListener<I>, A extends BaseAd<L>>
        implements ADJgAdInfoListener<I> {
    /**
     * 告知加载者：收到广告
     */
    public static final int MSG_AD_RECEIVE = 1;
    /**
     * 告知加载者：当前平台失败，obj 为 ADJgError
     */
    public static final int MSG_AD_FAILED = 2;

    /**
     * Supplies the developer listener and is what canCallBack checks; when it is null, getListener
     * returns null.
     */
    private final A ad;
    private final Handler callback;
    /**
     * Keyed by the info's hashCode, so two infos with equal hashes share one record; records are
     * added only by acceptReceive.
     */
    private final Map<Integer, R> records = new HashMap<>();
    /**
     * True once this request has delivered an ad; it blocks later receives and platform failures
     * until onRequestAd resets it.
     */
    private boolean loaded;
    private boolean released;
    private ADSuyiPosId posIdConfig;
    private String posId;
    private int requestType;
    private String adId;
    private String traceId;
    private String requestId;

    public AdHandler(A ad, Handler callback) {
        this.ad = ad;
        this.callback = callback;
    }

    public A getAd() {
        return ad;
    }

    public L getListener() {
        return ad == null ? null : ad.getListener();
    }

    protected Map<Integer, R> recordMap() {
        return records;
    }

    protected boolean hasRecord(int hash) {
        return records.containsKey(hash);
    }

    protected R getRecord(I info) {
        return info == null ? null : records.get(info.hashCode());
    }

    protected void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    protected boolean isLoaded() {
        return loaded;
    }

    protected boolean isReleased() {
        return released;
    }

    protected abstract R createRecord();

    /**
     * 请求失败后的处理，如横幅的下一次刷新
     */
    protected void onRefreshRequest() {
    }

    protected void reportClose() {
    }

    /**
     * 每次请求前是否清空上一次的记录
     */
    protected boolean isRecyclable() {
        return true;
    }

    /**
     * 只有首次请求的失败转给开发者
     */
    protected boolean isFirstRequest() {
        return true;
    }

    /**
     * 开始一次请求：记下广告位配置与请求个数，生成这次请求的 id
     */
    public void onRequestAd(ADSuyiPosId posId, int type) {
        this.posIdConfig = posId;
        if (posId != null) {
            this.posId = posId.getPosId();
        }
        this.requestType = type;
        this.loaded = false;
        // Fresh ids for every request, so each request can be told apart from the previous one.
        this.adId = UUID.randomUUID().toString();
        this.traceId = UUID.randomUUID().toString();
        this.requestId = UUID.randomUUID().toString();
        // With recycling off, records survive, so an ad exposed in an earlier request stays marked
        // as exposed.
        if (isRecyclable()) {
            records.clear();
        }
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public ADSuyiPosId getPosIdConfig() {
        return posIdConfig;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getAdId() {
        return adId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getRequestId() {
        return requestId;
    }

    protected final void sendToPresenter(int what, Object obj) {
        if (callback != null) {
            // dispatchMessage runs the handler's handleMessage on the calling thread immediately
            // instead of queuing it, so the presenter reacts before this method returns.
            callback.dispatchMessage(Message.obtain(callback, what, obj));
        }
    }

    /**
     * 记下收到的广告；一次请求只交付一次，之后别的平台迟到的广告不再交付
     */
    protected boolean acceptReceive(I info) {
        if (released || info == null) {
            return false;
        }
        // The record is created even for a late receive, so that ad's expose, click and close
        // still pass the once-only checks.
        if (!hasRecord(info.hashCode())) {
            records.put(info.hashCode(), createRecord());
        }
        // Example: platform A delivers first and is passed on with MSG_AD_RECEIVE; platform B's
        // later ad is recorded, but this returns false.
        if (loaded) {
            return false;
        }
        loaded = true;
        sendToPresenter(MSG_AD_RECEIVE, null);
        return true;
    }

    @Override
    public void onAdReceive(I info) {
        // The cast requires the developer listener to implement the single-info receive callback.
        if (acceptReceive(info) && ADJgAdUtil.canCallBack(ad)) {
            ((ADJgAdInfoListener<I>) getListener()).onAdReceive(info);
        }
    }

    @Override
    public void onAdExpose(I info) {
        R record = getRecord(info);
        if (record == null || record.isExposed()) {
            return;
        }
        // The flag is set before the canCallBack check, so a suppressed expose is still never
        // repeated.
        record.setExposed(true);
        if (ADJgAdUtil.canCallBack(ad)) {
            getListener().onAdExpose(info);
        }
    }

    @Override
    public void onAdClick(I info) {
        R record = getRecord(info);
        if (record == null || record.isClicked()) {
            return;
        }
        record.setClicked(true);
        if (ADJgAdUtil.canCallBack(ad)) {
            getListener().onAdClick(info);
        }
    }

    @Override
    public void onAdClose(I info) {
        R record = getRecord(info);
        if (record == null || record.isClosed()) {
            return;
        }
        record.setClosed(true);
        // reportClose runs before the developer callback and regardless of it.
        reportClose();
        if (ADJgAdUtil.canCallBack(ad)) {
            getListener().onAdClose(info);
        }
    }

    /**
     * 当前平台失败，交给加载者
     */
    @Override
    public void onAdFailed(ADJgError error) {
        // Once an ad has been delivered, a platform failure no longer reaches the presenter.
        if (!released && !loaded) {
            sendToPresenter(MSG_AD_FAILED, error);
        }
    }

    /**
     * 这次请求没有平台成功：告知开发者一次
     */
    public void notifyAdFailed(ADJgError error) {
        if (released) {
            return;
        }
        if (isFirstRequest() && ADJgAdUtil.canCallBack(ad)) {
            getListener().onAdFailed(error);
        }
        // The refresh hook runs on every failure before release, even when the developer is not
        // told.
        onRefreshRequest();
    }

    public void release() {
        released = true;
        // With the records cleared, later expose, click and close calls find no record and return
        // early.
        records.clear();
    }
}

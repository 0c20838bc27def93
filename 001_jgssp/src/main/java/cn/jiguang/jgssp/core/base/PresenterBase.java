/*
 * Drives one ad object's load. requestAd validates the position, runs an auction among bid
 * entries, then falls back to loadNext, which tries the waterfall one platform at a time. The
 * AdHandler from createHandler is given this presenter's callback Handler, and handleMessage stops
 * the walk on MSG_AD_RECEIVE or advances it on MSG_AD_FAILED. A single timer, restarted for the
 * auction and for each platform, calls onTimeout after the ad's timeout. currentLoader marks the
 * platform whose answers still count, and clearing it makes late callbacks, failures and timeouts
 * inert. Each requestAd first calls stopRequest, so only the latest request drives this state.
 */
package cn.jiguang.jgssp.core.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.api.ADSuyiNetworkRequestInfo;
import cn.jiguang.jgssp.ad.bidding.IPosIdProcessor;
import cn.jiguang.jgssp.ad.bidding.PlatformPosIdSorter;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.callback.DelayedAdTask;
import cn.jiguang.jgssp.core.db.AdRecordCache;
import cn.jiguang.jgssp.core.db.DeepCloseCache;
import cn.jiguang.jgssp.core.db.TimerListener;
import cn.jiguang.jgssp.core.model.AdRequestCounter;
import cn.jiguang.jgssp.core.model.PlatformConfig;
import cn.jiguang.jgssp.device.oaid.PlatformManager;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelCallback;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelType;
import cn.jiguang.jgssp.parallel.interf.ADSuyiPreLoadParams;
import cn.jiguang.jgssp.parallel.interf.ParallelAdLoadController;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个广告对象的加载流程。requestAd 先查配置：广告位 id 为空、没有配置或在深度关闭的免广告时长内时，
 * 开发者收到一次 onAdFailed。否则记一次请求，再
 * <ul>
 * <li>竞价平台同时询价，出价最高者胜出（胜者收到 sendWinNotice，其余 sendLossNotice），由 loadAd 交付；</li>
 * <li>没有胜者时，其余平台按 {@link PlatformPosIdSorter} 的顺序一个一个请求（平台适配器 getParallelType() 为 1 时
 * 先 parallelLoad，成功后 loadAd 交付）；失败或超过广告对象的超时就换下一个，都不成功时开发者收到一次 onAdFailed。</li>
 * </ul>
 * 下游的回调经 Handler（{@link #createHandler}）转给开发者，收到广告与平台失败再由它告知这里。
 */
public abstract class PresenterBase<A extends BaseAd, H extends AdHandler> implements AdPresenter, Handler.Callback {
    /**
     * Codes passed to handler.notifyAdFailed. ERROR_NO_AD also tags a failed parallel preload and
     * ERROR_TIMEOUT a platform timeout; those two only reach lastError, whose getError() text goes
     * into the final no-ad message.
     */
    public static final int ERROR_EMPTY_POS_ID = -20002;
    public static final int ERROR_UNKNOWN_POS_ID = -20003;
    public static final int ERROR_DEEP_CLOSED = -20004;
    public static final int ERROR_NO_AD = -20005;
    public static final int ERROR_TIMEOUT = -20006;
    /**
     * 竞价失败原因：出价低于胜者
     */
    private static final int LOSS_LOWER_PRICE = 1;

    private final A ad;
    protected H handler;
    /**
     * Bound to the main looper with this presenter as its callback, so handleMessage runs on the
     * main thread, as does the timer TimerListener posts.
     */
    private final Handler callback = new Handler(Looper.getMainLooper(), this);
    private final IPosIdProcessor processor = new PlatformPosIdSorter();
    /**
     * Every loader that loader() finds is appended and kept until release. Pause, resume and
     * release therefore reach loaders from all requests of this presenter, not only the current
     * one.
     */
    private final List<ADSuyiAdapterLoader> loaders = new ArrayList<>();

    private String posId;
    private int posType;
    /**
     * The current request's entries, bid entries included. nextIndex is the next entry loadNext
     * will try; it only grows until requestAd resets it.
     */
    private List<ADSuyiPlatformPosId> waterfall = new ArrayList<>();
    private int nextIndex;
    /**
     * Cleared when an ad is received, on timeout, when the waterfall runs out, or when a new
     * request starts; the guards in the parallel callbacks and in handleMessage then drop late
     * answers.
     */
    private ADSuyiAdapterLoader currentLoader;
    private TimerListener timer;
    private DelayedAdTask<PresenterBase> timeoutTask;
    /**
     * Most recent platform failure of this request, used in the final no-ad message; requestAd
     * resets it.
     */
    private ADJgError lastError;
    /**
     * 本次请求的竞价状态：要询价的平台数（不能竞价的不计，先答的不会提前结束竞价）、已回答数与成功的应答
     */
    private int bidsAsked;
    private int bidsAnswered;
    private boolean bidding;
    /**
     * Successful bid responses, each mapped to {loader, params} so that the winner can be loaded.
     */
    private final Map<ADSuyiBidResponsed, Object[]> bidResponses = new HashMap<>();

    protected PresenterBase(A ad) {
        this.ad = ad;
    }

    protected abstract H createHandler(A ad, Handler callback);

    /**
     * 多次请求是否共用一个 Handler
     */
    protected boolean shouldKeepHandler() {
        return false;
    }

    public A getAd() {
        return ad;
    }

    @Override
    public void requestAd(String posId, int posType) {
        requestAd(posId, posType, null);
    }

    public void requestAd(String posId, int posType, ADSuyiNetworkRequestInfo networkRequestInfo) {
        // Cancels the previous request's timer and auction first, so stale timeouts or bid results
        // cannot drive this request.
        stopRequest();
        if (handler == null || !shouldKeepHandler()) {
            handler = createHandler(ad, callback);
        }
        this.posId = posId;
        this.posType = posType;
        this.lastError = null;
        // The config lookup is skipped for an empty id. The handler still gets setPosId and
        // onRequestAd before any check, so even a rejected request has them.
        ADSuyiPosId config = TextUtils.isEmpty(posId) ? null : PlatformManager.getInstance().getPosId(posId);
        handler.setPosId(posId);
        handler.onRequestAd(config, posType);
        // Checks run in this order: empty id (-20002), then no entries from config or fallback
        // (-20003), then deep close (-20004). Each fails once through the handler and returns
        // before the request is counted.
        if (TextUtils.isEmpty(posId)) {
            handler.notifyAdFailed(new ADJgError(ERROR_EMPTY_POS_ID, "广告位 id 不能为空"));
            return;
        }
        List<ADSuyiPlatformPosId> entries = new ArrayList<>();
        if (config != null) {
            entries.addAll(config.getPlatformPosIds());
        }
        // The developer's fallback is used only when the config gives no entries. For example, an
        // unknown posId that comes with networkRequestInfo still loads from that one platform.
        if (entries.isEmpty() && networkRequestInfo != null) {
            entries.add(fallback(networkRequestInfo));
        }
        if (entries.isEmpty()) {
            handler.notifyAdFailed(new ADJgError(ERROR_UNKNOWN_POS_ID, "广告位没有配置: " + posId));
            return;
        }
        if (DeepCloseCache.getInstance().isClosed(posId)) {
            handler.notifyAdFailed(new ADJgError(ERROR_DEEP_CLOSED, "广告位已被深度关闭，免广告时长未到: " + posId));
            return;
        }
        countRequest(posId);

        // Bid entries are picked in config order before process runs. waterfall keeps every entry,
        // the bid ones too.
        List<ADSuyiPlatformPosId> bids = new ArrayList<>();
        for (ADSuyiPlatformPosId entry : entries) {
            if (entry.isBidType()) {
                bids.add(entry);
            }
        }
        waterfall = entries;
        nextIndex = 0;
        // process receives the waterfall list itself, and loadNext follows whatever order the list
        // holds afterwards.
        processor.process(config, waterfall, ad.getAdType(), ad, handler);
        if (bids.isEmpty()) {
            loadNext();
        } else {
            bid(bids);
        }
    }

    /**
     * 开发者给出的打底平台，作为广告位唯一的平台
     */
    private ADSuyiPlatformPosId fallback(ADSuyiNetworkRequestInfo info) {
        // If a platform of that name was already initialised, initPlatform returns the existing
        // adapter and keeps the earlier appId and appKey. The JSON has no priority key, so
        // PlatformConfig reads 0.
        Map<String, Object> platform = new HashMap<>();
        platform.put("platform", info.getmPlatform());
        platform.put("appId", info.getAppId());
        platform.put("appKey", info.getAppKey());
        PlatformManager.getInstance().initPlatform(new PlatformConfig(new JSONObject(platform)));
        Map<String, Object> entry = new HashMap<>();
        entry.put("platform", info.getmPlatform());
        entry.put("platformPosId", info.getAdNetworkSlotId());
        entry.put("renderType", info.getmRenderType());
        return new ADSuyiPlatformPosId(new JSONObject(entry), info.getmAdType());
    }

    private void countRequest(String posId) {
        // Only an existing counter is incremented; a posId with no record in AdRecordCache is not
        // counted here.
        AdRequestCounter counter = AdRecordCache.getInstance().getRecord(posId);
        if (counter != null) {
            counter.setCount(counter.getCount() + 1);
            AdRecordCache.getInstance().add(counter);
        }
    }

    private ADSuyiAdapterParams params(ADSuyiPlatformPosId entry) {
        ADSuyiPlatform platform = PlatformManager.getInstance().getPlatform(entry.getPlatform());
        return new ADSuyiAdapterParams(posId, platform, entry, posType);
    }

    /**
     * 平台的适配器给出这种广告的加载器；没有适配器或加载器时为 null
     */
    private ADSuyiAdapterLoader loader(ADSuyiPlatformPosId entry) {
        ADSuyiAdapterIniter initer = PlatformManager.getInstance().getIniter(entry.getPlatform());
        // Null when initers holds no adapter for the platform (missing or failed ones are stored
        // as null) or the adapter has no loader for this ad type.
        ADSuyiAdapterLoader loader = initer == null ? null : initer.getSuyiAdapterLoader(ad.getAdType());
        if (loader == null) {
            ADJgLogUtil.d("平台 " + entry.getPlatform() + " 没有 " + ad.getAdType() + " 加载器，跳过");
        } else {
            loaders.add(loader);
        }
        return loader;
    }

    /////////////////////////////// 竞价 ///////////////////////////////

    private void bid(List<ADSuyiPlatformPosId> bids) {
        bidding = true;
        bidsAsked = bids.size();
        bidsAnswered = 0;
        bidResponses.clear();
        // One timer covers the whole auction. If it fires first, onTimeout settles the auction
        // with the answers received so far.
        startTimer();
        for (ADSuyiPlatformPosId entry : bids) {
            final ADSuyiAdapterLoader loader = loader(entry);
            // A loader that is itself a bid manager bids directly. Otherwise serverBidManager
            // needs a non-null loader, so a loader stored with a response is never null.
            ADSuyiBidManager bidManager = loader instanceof ADSuyiBidManager ? (ADSuyiBidManager) loader : serverBidManager(loader, entry);
            if (bidManager == null || !bidManager.checkAdapterBid()) {
                // A platform that cannot bid is not waited for.
                bidsAsked--;
                continue;
            }
            final ADSuyiAdapterParams params = params(entry);
            bidManager.init(entry, ad.getAdType(), new ADSuyiBidParams(ad, params, handler));
            bidManager.bid(new ADSuyiBidAdapterCallback() {
                // Makes each platform count once: a second callback, or a success after a failure,
                // is neither stored nor counted.
                private boolean answered;

                @Override
                public void onSuccess(ADSuyiBidResponsed response) {
                    if (!answered && response != null) {
                        bidResponses.put(response, new Object[]{loader, params});
                    }
                    onBidAnswered();
                }

                @Override
                public void onFailed(String platform, String error) {
                    ADJgLogUtil.d("平台 " + platform + " 竞价失败: " + error);
                    onBidAnswered();
                }

                private void onBidAnswered() {
                    if (!answered) {
                        answered = true;
                        bidsAnswered++;
                        // bidsAsked starts at the full count and only drops during the loop, so an
                        // early synchronous answer cannot end the auction before the later entries
                        // are examined.
                        if (bidding && bidsAnswered >= bidsAsked) {
                            finishBidding();
                        }
                    }
                }
            });
        }
        // Catches auctions settled during the loop. Example: with bids A and B, A answers
        // synchronously (1 of 2), B cannot bid so bidsAsked drops to 1, and only this check sees 1
        // >= 1. If every entry is skipped, 0 >= 0 goes straight on to loadNext. bidding is already
        // false if a callback finished the auction, so finishBidding runs once.
        if (bidding && bidsAnswered >= bidsAsked) {
            finishBidding();
        }
    }

    /**
     * 加载器不竞价的平台由它的服务端竞价类 cn.jiguang.jgssp.bid.&lt;平台&gt;.ADSuyiBidManagerIniter 询价；没有时为 null
     */
    private ADSuyiBidManager serverBidManager(ADSuyiAdapterLoader loader, ADSuyiPlatformPosId entry) {
        try {
            // Null when the loader is null, or the class is missing, is not an ADSuyiBidManager,
            // or cannot be instantiated.
            return loader == null ? null : (ADSuyiBidManager) Class.forName("cn.jiguang.jgssp.bid." + entry.getPlatform() + ".ADSuyiBidManagerIniter").newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 出价最高者胜出并交付（带着它的竞价 token）；没有胜者时转到其余平台
     */
    private void finishBidding() {
        bidding = false;
        stopTimer();
        ADSuyiBidResponsed winner = null;
        for (ADSuyiBidResponsed response : bidResponses.keySet()) {
            // Strictly greater keeps the first of equal CPMs, and HashMap iteration order is not
            // defined, so a tie has no fixed winner.
            if (winner == null || response.getCPM() > winner.getCPM()) {
                winner = response;
            }
        }
        // With no successful response, the waterfall starts at nextIndex, which is still 0.
        if (winner == null) {
            loadNext();
            return;
        }
        // every bid price, highest first: the adapters read the winner's at 0 and the highest loss at 1
        ArrayList<Double> prices = new ArrayList<>();
        for (ADSuyiBidResponsed response : bidResponses.keySet()) {
            prices.add(response.getCPM());
        }
        Collections.sort(prices, Collections.<Double>reverseOrder());
        // Example: CPMs 12.0, 30.5 and 8.0 give [30.5, 12.0, 8.0]. The 12.0 and 8.0 bidders get
        // loss reason 1 and the 30.5 bidder gets the win notice, each with its own copy of the
        // list.
        for (ADSuyiBidResponsed response : bidResponses.keySet()) {
            if (response != winner && response.getNotice() != null) {
                response.getNotice().sendLossNotice(LOSS_LOWER_PRICE, new ArrayList<>(prices));
            }
        }
        if (winner.getNotice() != null) {
            winner.getNotice().sendWinNotice(new ArrayList<>(prices));
        }
        Object[] loaderAndParams = bidResponses.get(winner);
        bidResponses.clear();
        // The token is set on the winner's platform entry before loadAd receives those params.
        if (!TextUtils.isEmpty(winner.getToken())) {
            ((ADSuyiAdapterParams) loaderAndParams[1]).getPlatformPosId().setBidToken(winner.getToken());
        }
        // As currentLoader, the winner's failure continues through handleMessage into loadNext,
        // and a timeout releases it.
        currentLoader = (ADSuyiAdapterLoader) loaderAndParams[0];
        startTimer();
        currentLoader.loadAd(ad, (ADSuyiAdapterParams) loaderAndParams[1], handler);
    }

    /////////////////////////////// 瀑布流 ///////////////////////////////

    private void loadNext() {
        stopTimer();
        while (nextIndex < waterfall.size()) {
            // nextIndex advances before the load, so a later failure resumes with the following
            // entry.
            ADSuyiPlatformPosId entry = waterfall.get(nextIndex++);
            final ADSuyiAdapterLoader loader = loader(entry);
            // Entries with no loader, or whose loader refuses checkAdapterLoad, are skipped
            // without recording a failure.
            if (loader == null || !loader.checkAdapterLoad()) {
                continue;
            }
            final ADSuyiAdapterParams params = params(entry);
            ADSuyiAdapterIniter initer = PlatformManager.getInstance().getIniter(entry.getPlatform());
            currentLoader = loader;
            // The timer covers the parallel preload and the load together.
            startTimer();
            // The preload path needs all four conditions: a parallel-type initer, type 1, a
            // ParallelAdLoadController loader, and its check. Otherwise loadAd is called at once.
            if (initer instanceof ADSuyiParallelType && ((ADSuyiParallelType) initer).getParallelType() == 1
                    && loader instanceof ParallelAdLoadController && ((ParallelAdLoadController) loader).checkAdapterParallelLoad()) {
                ((ParallelAdLoadController) loader).parallelLoad(new ADSuyiPreLoadParams(ad, params, handler), entry.getPlatform(), new ADSuyiParallelCallback() {
                    @Override
                    public void onSuccess() {
                        // Drops the result if this platform was abandoned by a timeout, a received
                        // ad or a new request.
                        if (loader == currentLoader) {
                            loader.loadAd(ad, params, handler);
                        }
                    }

                    @Override
                    public void onFailed(String platform, String error) {
                        if (loader == currentLoader) {
                            onPlatformFailed(ADJgError.createErrorDesc(platform, params.getPlatformPosId().getPlatformPosId(), ERROR_NO_AD, error));
                        }
                    }
                });
            } else {
                loader.loadAd(ad, params, handler);
            }
            return;
        }
        // Cleared before notifying, so handleMessage ignores any failure message that follows and
        // the walk does not restart.
        currentLoader = null;
        String reason = lastError == null ? "没有可用的平台" : lastError.getError();
        handler.notifyAdFailed(new ADJgError(ERROR_NO_AD, "广告位 " + posId + " 没有平台返回广告: " + reason));
    }

    private void onPlatformFailed(ADJgError error) {
        lastError = error;
        ADJgLogUtil.d("平台失败: " + error);
        loadNext();
    }

    /**
     * 当前平台（或竞价）超时：放弃它，换下一个
     */
    private void onTimeout() {
        // During an auction, a timeout settles the auction rather than failing it.
        if (bidding) {
            finishBidding();
            return;
        }
        // Null after an ad arrived or the walk ended, so a late timeout does nothing.
        if (currentLoader != null) {
            currentLoader.release();
            currentLoader = null;
            onPlatformFailed(new ADJgError(ERROR_TIMEOUT, "请求超时"));
        }
    }

    private void startTimer() {
        stopTimer();
        // Each start replaces the task, and stopTimer has released the old one, so only the latest
        // timer can reach onTimeout.
        timeoutTask = new DelayedAdTask<PresenterBase>(this, null, posType) {
            @Override
            protected void runWithAd(PresenterBase presenter, ADSuyiPosId posId, int posType) {
                if (presenter != null) {
                    presenter.onTimeout();
                }
            }
        };
        timer = new TimerListener(ad.getTimeout(), timeoutTask);
        timer.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeoutTask != null) {
            timeoutTask.release();
            timeoutTask = null;
        }
    }

    private void stopRequest() {
        // The current loader is forgotten, not released; it stays in loaders until release.
        stopTimer();
        bidding = false;
        bidResponses.clear();
        currentLoader = null;
    }

    /**
     * Handler 告知：收到广告，或当前平台失败
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == AdHandler.MSG_AD_RECEIVE) {
            // An ad arrived: clearing currentLoader and the timer stops later failures and
            // timeouts from advancing the waterfall.
            stopTimer();
            currentLoader = null;
        } else if (msg.what == AdHandler.MSG_AD_FAILED && currentLoader != null && !bidding) {
            onPlatformFailed((ADJgError) msg.obj);
        }
        return true;
    }

    @Override
    public void onPaused() {
        for (ADSuyiAdapterLoader loader : loaders) {
            loader.onPaused();
        }
    }

    @Override
    public void onResumed() {
        for (ADSuyiAdapterLoader loader : loaders) {
            loader.onResumed();
        }
    }

    @Override
    public void release() {
        stopRequest();
        for (ADSuyiAdapterLoader loader : loaders) {
            loader.release();
        }
        loaders.clear();
        if (handler != null) {
            handler.release();
        }
    }
}

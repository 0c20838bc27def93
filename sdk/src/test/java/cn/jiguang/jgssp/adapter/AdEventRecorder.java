package cn.jiguang.jgssp.adapter;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.core.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's listener in the huiying and jiguang tests: a listener of any ad type that records each
 * callback as "name platform/platformPosId/ecpm" (a failure as its code, a tick as its value; each info
 * of a list apart) and keeps the infos it received; and the app's loads with it.
 */
public class AdEventRecorder {
    public final List<String> events = new ArrayList<>();
    public final List<ADJgAdInfo> received = new ArrayList<>();

    public <T> T listener(Class<T> type) {
        return AppTest.listener(type, (name, args) -> {
            Object arg = args[0];
            if (arg instanceof List) {
                for (Object info : (List<?>) arg) {
                    record(name, info);
                }
            } else {
                record(name, arg);
            }
        });
    }

    /** Loads the ad at posId with this recorder as its listener, and waits while it loads. */
    public <L extends ADJgAdListener<?>> void load(BaseAd<L> ad, Class<L> type, String posId) {
        ad.setListener(listener(type));
        ad.loadAd(posId);
        AppTest.idle(2);
    }

    private void record(String name, Object arg) {
        if (arg instanceof ADJgAdInfo) {
            ADJgAdInfo info = (ADJgAdInfo) arg;
            if (name.equals("onAdReceive")) {
                received.add(info);
            }
            events.add(name + " " + AppTest.describe(info));
        } else if (arg instanceof ADJgError) {
            events.add(name + " " + ((ADJgError) arg).getCode());
        } else {
            events.add(name + " " + arg);
        }
    }
}

/*
 * Native ad result whose view is rendered by the downstream SDK. It marks itself as native
 * express, and by default it returns no view and renders nothing until a subclass overrides those
 * methods.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;

public class ADNativeExpressInfo<T> extends ADBaseNativeInfo<T> implements ADJgNativeExpressAdInfo {
    public ADNativeExpressInfo(T adInfo) {
        super(adInfo);
    }

    @Deprecated
    @Override
    public final T getAdapterAdInfo() {
        // Final, so subclasses cannot change it; it only passes the wrapped adapter object through
        // from the parent.
        return super.getAdapterAdInfo();
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup container) {
        return null;
    }

    @Override
    public void render(@NonNull ViewGroup container) {

    }

    @Override
    public boolean hasExpired() {
        return false;
    }
}

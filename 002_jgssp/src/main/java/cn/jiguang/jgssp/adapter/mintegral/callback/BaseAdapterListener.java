/*
 * Base for the mintegral callback adapters: it tags events with the platform name and maps each
 * failure message through ErrorMessages before passing it, with its code unchanged, to the shared
 * base listener.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.adapter.mintegral.error.ErrorMessages;

public class BaseAdapterListener<T extends ADJgAdListener> extends ADSuyiAdapterBaseAdListener<T> {
    public BaseAdapterListener(String platformPosId, T adListener) {
        super(platformPosId, adListener);
    }

    @Override
    public String getPlatform() {
        return "mintegral";
    }

    @Override
    public void onAdFailed(int code, String message) {
        super.onAdFailed(code, ErrorMessages.getErrorMessage(message));
    }
}

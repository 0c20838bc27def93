/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.model.ComplianceInfo;

import java.util.Arrays;
import java.util.List;

import standin.AdStandIn;

/**
 * One loaded ad. Texts come from the slot id (one holding "app" is an app-download ad with
 * disclosure data). Its native view reports exposure once on a window, a click, and a close from its
 * "close" child; a self-rendered binding reports clicks on the given views.
 */
public class NativeAdResponse {
    private final Context context;
    private final String posId;
    private NativeAdEventListener listener;
    private View nativeView;
    private int adWidth;

    public NativeAdResponse(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void setAdWidth(int width) {
        this.adWidth = width;
    }

    /**
     * The price depends only on the slot id in this stub rather than on a bid as in the real SDK.
     */
    public int getPrice() {
        return AdStandIn.price(posId);
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public View getNativeView() {
        if (nativeView == null) {
            nativeView = AdStandIn.adView(context, getTitle(), new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });
            if (adWidth > 0) {
                nativeView.setLayoutParams(new ViewGroup.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            exposeWhenShown(nativeView);
        }
        return nativeView;
    }

    public void bindView(ViewGroup container, NativeAdEventListener listener) {
        this.listener = listener;
        View view = getNativeView();
        AdStandIn.remove(view);
        container.addView(view);
    }

    public void bindUnifiedView(ViewGroup container, List<View> clickViews, NativeAdEventListener listener) {
        this.listener = listener;
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NativeAdResponse.this.listener.onAdClick();
                    }
                });
            }
        }
        exposeWhenShown(container);
    }

    private void exposeWhenShown(View view) {
        AdStandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADExposed();
                }
            }
        });
    }

    /**
     * Titles, texts and image URLs here are built from the slot id, not taken from the served ad's
     * creative as in the real SDK.
     */
    public String getTitle() {
        return "title " + posId;
    }

    public String getDescription() {
        return "desc " + posId;
    }

    public String getButtonText() {
        return posId.contains("app") ? "download" : "open";
    }

    public String getIconUrl() {
        return "icon/" + posId;
    }

    public String getImageUrl() {
        return "image/" + posId;
    }

    public List<String> getImageUrls() {
        return Arrays.asList(getImageUrl());
    }

    public ComplianceInfo getComplianceInfo() {
        return posId.contains("app") ? new ComplianceInfo("app " + posId) : null;
    }
}

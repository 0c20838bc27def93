/*
 * Self-rendered native feed ad. The adapter copies the downstream ad's title, description, images,
 * call-to-action text, action type and app info in through the setters, and the developer reads
 * them through the feed and app-info interfaces. The media view and interaction registration are
 * empty by default for a subclass to supply.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgAdAppInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;

import java.util.List;

public class ADNativeInfo<T> extends ADBaseNativeInfo<T>
        implements ADJgNativeFeedAdInfo, ADJgAdAppInfo {
    /**
     * Null until setAppInfo is called; getAppInfo returns it as is.
     */
    private ADJgAppInfo appInfo;

    private String title;//标题
    private String desc;//广告描述
    private int actionType;//广告行为类型

    private String ctaText;//按钮文案

    private String iconUrl;//图标
    private String imageUrl;//图片
    private List<String> imageUrlList;//图片集合
    /**
     * Reported by hasMediaView only. It does not depend on getMediaView, which returns null here
     * unless a subclass overrides it.
     */
    private boolean mediaViewFlag;//是否有媒体视图

    public ADNativeInfo(T adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public ADJgAppInfo getAppInfo() {
        return appInfo;
    }

    @Nullable
    @Override
    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public int getActionType() {
        return actionType;
    }

    @Override
    public String getCtaText() {
        return ctaText;
    }

    @Nullable
    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    @Override
    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    @Override
    public boolean hasMediaView() {
        return mediaViewFlag;
    }

    @Nullable
    @Override
    public View getMediaView(@NonNull ViewGroup container) {
        // The default returns no media view, even when hasMediaView reports true.
        return null;
    }

    /**
     * Empty here, so no clicks are tracked unless a subclass registers the views with its
     * downstream SDK.
     */
    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, View... clickView) {

    }

    @Deprecated
    @Override
    public final T getAdapterAdInfo() {
        // Final and deprecated; it only passes the wrapped adapter object through from the parent.
        return super.getAdapterAdInfo();
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setHasMediaView(boolean hasMediaView) {
        this.mediaViewFlag = hasMediaView;
    }

    public void setAppInfo(ADJgAppInfo appInfo) {
        this.appInfo = appInfo;
    }
}

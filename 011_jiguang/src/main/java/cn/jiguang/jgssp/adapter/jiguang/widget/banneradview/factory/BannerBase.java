/*
 * Common base for banner templates: the static init picks a subclass from a BannerConstant code,
 * and each constructor stores the container and its context, then runs initView, initBannerView
 * and setConfigView in that order. Subclasses inflate a layout into view and assign the protected
 * widget fields. setBannerData loads the image through the SDK's image loader and sets whichever
 * text views exist. Callers then read getView, getClickViews and getCloseView to place the banner
 * and wire it up.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget.banneradview.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.jiguang.widget.banneradview.config.BannerConstant;

import java.util.List;

public abstract class BannerBase {

    protected ViewGroup container;
    protected String actionButtonString;
    protected Context context;
    protected ViewGroup view;
    protected ImageView bannerIvPic;
    protected TextView bannerTvTitle;
    protected TextView bannerTvDesc;
    protected ImageView bannerIvAdTarget;
    protected ImageView bannerIvCloseView;

    public abstract void initView();

    public void initBannerView(){

    }

    public abstract View getClickView();

    public abstract View getView();

    public abstract void setConfigView();

    public ImageView getCloseView() {
        return bannerIvCloseView;
    }


    public void setBannerData(String imageUrl, String title, String desc) {
        // bannerIvPic is used here without a null check, so each subclass's initView must assign
        // it before data is set.
        ADJgSdk.getInstance().getImageLoader().loadImage(bannerIvPic.getContext(),imageUrl,bannerIvPic);
        if (bannerTvTitle != null){
            bannerTvTitle.setText(title);
        }
        if (bannerTvDesc != null){
            bannerTvDesc.setText(desc);
        }
    }



    public void release() {
    }

    /**
     * 注册可点击的View
     *
     * @return 可点击View列表结合
     */
    public abstract List<View> getClickViews();

    public static BannerBase init(ViewGroup container, int tempType) {
        return init(container,tempType,"");
    }


    /**
     * Only TEMPLATE_LEFT_PIC and TEMPLATE_PIC_VIEW produce a view; any other code, including
     * TEMPLATE_LEFT_PIC_150, returns null, which callers must handle.
     */
    public static BannerBase init(ViewGroup container, int tempType, String btnStr) {
        BannerBase view = null;
        switch (tempType) {
            case BannerConstant.TEMPLATE_LEFT_PIC:
                view = new BannerAdLeftPicView(container);
                break;
            case BannerConstant.TEMPLATE_PIC_VIEW:
                view = new BannerAdPicWebView(container);
                break;
        }
        return view;
    }

    public BannerBase(ViewGroup container) {
        this.container = container;
        // context must be set before initView, because subclasses use it to get the
        // LayoutInflater.
        context = container.getContext();
        initView();
        initBannerView();
        setConfigView();
    }

    public BannerBase(ViewGroup container, String btnStr) {
        this.container = container;
        actionButtonString = btnStr;
        context = container.getContext();
        initView();
        initBannerView();
        setConfigView();
    }
}

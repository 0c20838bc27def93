/*
 * Builds an image-only banner: initView inflates the picture layout and looks up only the picture,
 * the ad mark and the close button. The title and description fields stay null, so the inherited
 * setBannerData only loads the image into the picture view.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget.banneradview.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jiguang.jgssp.adapter.jiguang.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdPicWebView extends BannerBase {

    public BannerAdPicWebView(ViewGroup container) {
        super(container);
    }

    @Override
    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = (ViewGroup) layoutInflater.inflate(R.layout.adsuyi_jiguang_banner_template_style_pic,container, false);
        bannerIvPic = view.findViewById(R.id.adsuyi_jiguang_banner_iv_pic);
        bannerIvAdTarget = view.findViewById(R.id.adsuyi_jiguang_banner_iv_ad_target);
        bannerIvCloseView= view.findViewById(R.id.adsuyi_jiguang_banner_iv_close);
    }

    @Override
    public View getClickView() {
        return view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setConfigView() {

    }

    /**
     * 注册可点击的View
     *
     * @return 可点击View列表结合
     */
    @Override
    public List<View> getClickViews() {
        List<View> clickViewList = new ArrayList<>();
        // Only the picture is registered as clickable here, unlike the left-picture banner, which
        // registers its whole root.
        clickViewList.add(bannerIvPic);
        return clickViewList;
    }

}

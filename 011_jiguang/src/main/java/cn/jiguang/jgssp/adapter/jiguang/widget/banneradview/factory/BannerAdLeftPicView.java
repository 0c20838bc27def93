/*
 * Builds a banner with a picture beside a title and a description line, inflated from its own
 * layout. The base constructor calls initView, which looks up the picture, both text views, the ad
 * mark and the close button. setBannerData then fills them and hides the description line when it
 * would be empty or would repeat the title. The whole inflated root is both the displayed view and
 * the only click target.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget.banneradview.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.jgssp.adapter.jiguang.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLeftPicView extends BannerBase {

    public BannerAdLeftPicView(ViewGroup container) {
        super(container);
    }

    @Override
    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the caller decides when to add the view to the
        // container.
        view = (ViewGroup) layoutInflater.inflate(R.layout.adsuyi_jiguang_banner_template_style_left_pic,container, false);
        bannerIvPic = view.findViewById(R.id.adsuyi_jiguang_banner_iv_pic);
        bannerTvTitle = view.findViewById(R.id.adsuyi_jiguang_banner_tv_title);
        bannerTvDesc = view.findViewById(R.id.adsuyi_jiguang_banner_tv_desc);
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

    @Override
    public void setBannerData(String imageUrl, String title, String desc) {
        super.setBannerData(imageUrl, title, desc);
        // When only desc is present, it moves into the title slot and the desc line collapses; for
        // example, title "" and desc "Sale" shows "Sale" as the title with no second line.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)){
            if (bannerTvTitle != null){
                bannerTvTitle.setText(desc);
            }
            if (bannerTvDesc != null){
                bannerTvDesc.setVisibility(View.GONE);
            }
        }

        // An empty desc hides its line instead of leaving a blank gap under the title.
        if (TextUtils.isEmpty(desc) && bannerTvDesc != null){
            bannerTvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 注册可点击的View
     *
     * @return 可点击View列表结合
     */
    @Override
    public List<View> getClickViews() {
        // Each call returns a new list that holds only the root, so a tap anywhere on the banner
        // is registered as a click.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(view);
        return clickViewList;
    }
}

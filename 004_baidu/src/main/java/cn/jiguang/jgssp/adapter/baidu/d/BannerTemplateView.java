/*
 * Builds a left-picture banner template view. The constructor inflates a layout, sizes the picture
 * from the requested width and height, and collects the clickable child views. Callers then fill
 * it with bindData, attach a close handler with setCloseListener, and read the content container
 * and click view list.
 */
package cn.jiguang.jgssp.adapter.baidu.d;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.baidu.R;

import java.util.ArrayList;
import java.util.List;

public class BannerTemplateView extends FrameLayout {

    private LinearLayout contentContainer;
    private ImageView picView;
    private TextView titleView;
    private TextView descView;
    private ImageView closeView;
    protected ViewGroup container;

    /**
     * Holds the content container, picture, title and description views, in that order; the close
     * button is not included.
     */
    private List<View> clickViews;

    public BannerTemplateView(Context context, int width, int height) {
        super(context);
        initViews(width, height);
    }

    private void initViews(int width, int height) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, passing false, so the container is added once with addView
        // at the end of initViews.
        container = (ViewGroup) inflater.inflate(R.layout.adsuyi_baidu_banner_template_style_left_pic, this, false);
        picView = container.findViewById(R.id.adsuyi_baidu_banner_iv_pic);
        contentContainer = container.findViewById(R.id.adsuyi_baidu_banner_content_container);
        titleView = container.findViewById(R.id.adsuyi_baidu_banner_tv_title);
        descView = container.findViewById(R.id.adsuyi_baidu_banner_tv_desc);
        closeView = container.findViewById(R.id.adsuyi_baidu_banner_iv_close);
        // Example: height 90 and width 300 give picWidth 90*16/9 = 160, which is capped to 150,
        // half the width. A height of zero or less leaves the layout's own picture width.
        if (height > 0) {
            int picWidth = height * 16 / 9;//按 16:9 计算图片宽度，最大不超过总宽度的一半
            int rightWidth = width / 2;
            if (picWidth >= rightWidth) {
                picWidth = rightWidth;
            }

            // The cast requires the picture's parent in this layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
            layoutParams.width = picWidth;
            picView.setLayoutParams(layoutParams);
        }

        clickViews = new ArrayList<>();
        clickViews.add(contentContainer);
        clickViews.add(picView);
        clickViews.add(titleView);
        clickViews.add(descView);

        addView(container);
    }

    public void bindData(String logoUrl, String title, String desc) {
        // The picture loads only when an image loader is configured and the URL is non-empty,
        // while title and description are set even when null.
        if (ADJgSdk.getInstance().getImageLoader() != null) {
            if (picView != null && !TextUtils.isEmpty(logoUrl)) {
                ADJgSdk.getInstance().getImageLoader().loadImage(getContext(), logoUrl, picView);
            }
        }
        if (titleView != null) {
            titleView.setText(title);
        }

        if (descView != null) {
            descView.setText(desc);
        }
    }

    public void setCloseListener(ADSuyiSingleClickListener closeListener) {
        if (closeView != null && closeListener != null) {
            closeView.setOnClickListener(closeListener);
        }
    }

    public ViewGroup getViewGroup() {
        return contentContainer;
    }

    public List<View> getClickViewList() {
        return clickViews;
    }
}

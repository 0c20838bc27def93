/*
 * Builds a banner ad view with a picture on the left, a text area and a close button, all inflated
 * from a layout template sized to a given width and height. The constructor finds the child views,
 * then calls adjustSize, which sizes the container and picture and uses calculateMaxLines to cap
 * the text lines. bindData loads the picture through the SDK image loader and sets the text. The
 * caller then wires the close button with setCloseListener and reads the click targets from
 * getClickViewList.
 */
package cn.jiguang.jgssp.adapter.baidu.banner;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.baidu.R;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class LeftPicBannerView extends FrameLayout {
    protected ViewGroup template;
    private RelativeLayout container;
    private ImageView picView;
    private TextView descView;
    private ImageView closeView;
    private List<View> clickViewList;

    public LeftPicBannerView(Context context, int width, int height) {
        super(context);
        initView(width, height);
    }

    private void initView(int width, int height) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The template is inflated against this view without attaching it, so its root gets layout
        // params from this FrameLayout; it is added only at the end, after sizing.
        template = (ViewGroup) inflater.inflate(R.layout.adsuyi_baidu_banner_template_style_left_pic, this, false);
        container = template.findViewById(R.id.adsuyi_baidu_banner_rl_container);
        picView = template.findViewById(R.id.adsuyi_baidu_banner_iv_pic);
        descView = template.findViewById(R.id.adsuyi_baidu_banner_tv_desc);
        closeView = template.findViewById(R.id.adsuyi_baidu_banner_iv_close);
        // This must follow the lookups, since adjustSize works on the found child views.
        adjustSize(width, height);
        clickViewList = new ArrayList<>();
        // This view, the picture and the text are click targets; the close button is not.
        clickViewList.add(this);
        clickViewList.add(picView);
        clickViewList.add(descView);
        addView(template);
    }

    public void bindData(String imageUrl, String title, String desc) {
        if (ADJgSdk.getInstance().getImageLoader() != null && picView != null && !TextUtils.isEmpty(imageUrl)) {
            ADJgSdk.getInstance().getImageLoader().loadImage(getContext(),imageUrl, picView);
        }
        if (descView != null) {
            // The description is preferred over the title; if both are empty, the text keeps
            // whatever it already showed.
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
            } else if (!TextUtils.isEmpty(title)) {
                descView.setText(title);
            }
        }
    }

    public void setCloseListener(ADSuyiSingleClickListener singleClickListener) {
        if (closeView != null && singleClickListener != null) {
            closeView.setOnClickListener(singleClickListener);
        }
    }

    public ViewGroup getViewGroup() {
        return this;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    /**
     * 调整模板大小
     *
     * @param width  模板宽度
     * @param height 模板高度
     */
    public void adjustSize(int width, int height) {
        if (container != null) {
            //模板容器
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            container.setLayoutParams(layoutParams);
        }
        if (picView != null) {
            //图片容器根据宽高比，取较小的作为宽度
            int picViewWidth = Math.min(height * 16 / 9, width / 2);
            ViewGroup.LayoutParams picLayoutParams = picView.getLayoutParams();
            picLayoutParams.width = picViewWidth;
            picLayoutParams.height = height;
            picView.setLayoutParams(picLayoutParams);
        }
        if (descView != null) {
            // 16dp of the height is held back before counting lines.
            int freeHeight = height - ADJgDisplayUtil.dp2px(16);
            int maxLines = calculateMaxLines(descView, freeHeight);
            //仅在可容纳多于一行时设置最大行数
            if (maxLines > 1) {
                descView.setMaxLines(maxLines);
            }
        }
    }

    /**
     * 根据control的内边距和字体大小，计算在指定高度内最多能容纳多少行文字
     *
     * @param control 控件
     * @param height  控件可用高度
     * @return 最大行数
     */
    public int calculateMaxLines(TextView control, int height) {
        //减去内边距后的可用高度
        int freeHeight = height - control.getPaddingTop() - control.getPaddingBottom();
        float lineHeight;
        if (Build.VERSION.SDK_INT >= 16) {
            lineHeight = control.getLineHeight();
        } else {
            Paint paint = control.getPaint();
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            //行高=字高+行距
            lineHeight = (fontMetrics.descent - fontMetrics.ascent) * control.getLineSpacingMultiplier() + control.getLineSpacingExtra();
        }
        // A zero or negative line height would make the division meaningless, so 0 lines is
        // returned.
        if (lineHeight <= 0) {
            return 0;
        }
        //高度能容纳的最大行数
        return (int) Math.floor(freeHeight / lineHeight);
    }
}

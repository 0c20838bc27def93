/*
 * A floating ad view: a FrameLayout that inflates a layout holding a picture and a close icon,
 * sizes the picture and exposes the close icon. The constructor takes the picture size, falling
 * back to 80dp for any side that is zero or negative, and then builds the view tree. loadImage
 * fills the picture through the image loader set on ADJgSdk.
 */
package cn.jiguang.jgssp.adapter.tianmu.suspend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.tianmu.R;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SuspendView extends FrameLayout{

    protected ViewGroup container;
    private LinearLayout contentLayout;
    private ImageView picView;
    private ImageView closeView;
    private List<View> clickViews;
    /**
     * These 80dp defaults are kept when the constructor gets a non-positive size.
     */
    private int width = ADJgDisplayUtil.dp2px(80);
    private int height = ADJgDisplayUtil.dp2px(80);

    public SuspendView(Context context, int width, int height) {
        super(context);
        // The sizes must be set before initView, because initView reads them to size the picture.
        if(width>0) this.width = width;
        if(height>0) this.height = height;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false keeps the layout params from the XML, and the result
        // is added by hand at the end of initView.
        container = (ViewGroup) inflater.inflate(R.layout.junion_tianmu_suspend_view, this, false);
        contentLayout = container.findViewById(R.id.junion_tianmu_suspend_ll_container);
        picView = container.findViewById(R.id.junion_tianmu_suspend_iv_pic);

        // The picture's layout size is replaced by the chosen size. For example, width 200 and
        // height 0 give 200 pixels by 80dp converted to pixels.
        ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        picView.setLayoutParams(layoutParams);

        closeView = container.findViewById(R.id.junion_tianmu_suspend_iv_close);
        clickViews = new ArrayList<>();
        clickViews.add(this);
        clickViews.add(picView);
        addView(container);
    }

    public void loadImage(String imageUrl) {
        // Nothing is loaded when no image loader is set or the URL is empty, which leaves the
        // picture blank.
        if (ADJgSdk.getInstance().getImageLoader() != null && picView != null && !TextUtils.isEmpty(imageUrl)) {
            ADJgSdk.getInstance().getImageLoader().loadImage(getContext(), imageUrl, picView);
        }
    }

    public View getCloseView() {
        return closeView;
    }
}

/*
 * Integer template codes passed to BannerBase.init to choose a banner layout.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget.banneradview.config;

public class BannerConstant {

    public static final int TEMPLATE_LEFT_PIC = 1;


    public static final int TEMPLATE_LEFT_PIC_150 = 2;


    /**
     * 元素样式—图片样式
     */
    public static final int TEMPLATE_PIC_VIEW = 4;

}

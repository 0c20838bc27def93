/*
 * Integer codes for interstitial templates, passed to InterstitialBase.init along with the
 * container and the ad data.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget.interstitialadview.config;

public class InterstitialConstant {

    /**
     * 图片样式
     */
    public static final int TEMPLATE_PIC = 1;

    /**
     * 上图下文
     */
    public static final int TEMPLATE_TOP_PIC = 2;

    public static final int TEMPLATE_WEB_VIEW = 3;
    public static final int TEMPLATE_VIDEO = 4;

}

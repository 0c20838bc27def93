/*
 * Maps an action type to button text; only type 2 gets the download wording.
 */
package cn.jiguang.jgssp.ad.entity;

import android.text.TextUtils;

/**
 * 信息流广告的行为类型：0 打开落地页，1 浏览器打开，2 下载应用，其他 未知
 */
public class ADJgActionType {

    public static String getActionText(int actionType) {
        return actionType == 2 ? "立即下载" : "查看详情";
    }

    /**
     * 平台给出的按钮文案优先
     */
    public static String getActionTex(int actionType, String ctaText) {
        // A null or empty ctaText falls back, so (2, null) gives 立即下载 and (0, 打开) gives 打开.
        return TextUtils.isEmpty(ctaText) ? getActionText(actionType) : ctaText;
    }
}

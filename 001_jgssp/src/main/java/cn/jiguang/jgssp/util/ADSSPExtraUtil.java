/*
 * Looks up a value in the developer's extra map, checking its type against the default.
 */
package cn.jiguang.jgssp.util;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;

import java.util.Map;

public class ADSSPExtraUtil {
    /**
     * 读取开发者透传的 extraMap 中的值，缺少或类型不符时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T getExtraMapValue(ADExtraData extraData, String key, T defaultValue) {
        Map<String, Object> map = extraData == null ? null : extraData.getExtraMap();
        Object value = map == null ? null : map.get(key);
        // The check uses the default's runtime class, so a default of 0 with a stored "5" returns
        // 0. A null default skips the check, and any stored value is returned.
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }
}

package cn.jiguang.jgssp.ad.api.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 渲染方式
 */
@IntDef({RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS, RenderTypeParam.RENDER_TYPE_NATIVE})
@Retention(RetentionPolicy.SOURCE)
public @interface RenderTypeParam {

    //模板渲染
    int RENDER_TYPE_NATIVE_EXPRESS = 1;

    //自渲染
    int RENDER_TYPE_NATIVE = 2;
}

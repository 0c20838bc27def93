/*
 * Contract the host SDK uses to initialize an adapter, ask whether it is initialized, read its
 * version and get a loader by name; ADBaseIniter implements it.
 */
package cn.jiguang.jgssp.ad.adapter;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;

import java.util.List;

public interface ADSuyiAdapterIniter {

    void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams);

    boolean inited();

    String getAdapterVersion();

    @Deprecated
    List<String> getSupportADSuyiSdkVersions();

    ADSuyiAdapterLoader getSuyiAdapterLoader(String loaderName);
}

/*
 * Extra values the host passes along with the platform when it initializes an adapter.
 */
package cn.jiguang.jgssp.ad.adapter;

public interface ADSuyiAdapterIniterExtParams {

    /**
     * 获取当前轮次
     */
    int getTurn();

    double getApiInterval();

    String getNovelJson();

    String getExtKey();

    String getCName();
}

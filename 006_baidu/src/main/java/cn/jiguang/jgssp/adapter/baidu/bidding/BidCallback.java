package cn.jiguang.jgssp.adapter.baidu.bidding;

/**
 * Bidding hooks for reporting outcomes. Win prices go out as whole fen.
 */
public interface BidCallback {

    /**
     * 上报竞胜价格
     *
     * @param winCPM 单位是分
     */
    void reportWin(int winCPM);

    /**
     * 上报竞败价格
     */
    void reportLoss(String otherCPM);

    /**
     * 提供价格信息
     */
    int getECPM();
}

package cn.jiguang.jgssp.bid;

public interface ADSuyiBidType {
    /**
     * 0 不竞价，1 客户端竞价，2 服务端竞价
     */
    int getBidType();
}

/*
 * Stand-in for the OAID device-id library's result callback (the library itself is a device
 * service and is not rebuilt here).
 */
package cn.jiguang.jgssp.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}

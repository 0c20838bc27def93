/*
 * Single-method contract for objects that free their resources on release.
 */
package cn.jiguang.jgssp.ad.data;

public interface IBaseRelease {
    void release();
}

/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * An error of an underlying platform; the stand-in never reports one.
 */
package cn.haorui.sdk.core.loader;

public class AdPlatformError {
}

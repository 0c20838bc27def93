/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.AdSize): banner size kinds.
 */
package com.baidu.mobads.sdk.api;

public enum AdSize {
    Banner
}

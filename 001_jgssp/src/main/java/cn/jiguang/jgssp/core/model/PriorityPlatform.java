/*
 * Gives a platform an integer priority for ordering.
 */
package cn.jiguang.jgssp.core.model;

public interface PriorityPlatform {
    /**
     * 值越小越优先
     */
    int getPriority();
}

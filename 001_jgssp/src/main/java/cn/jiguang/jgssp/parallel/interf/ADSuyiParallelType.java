/*
 * Lets an object report its parallel-load mode as an int.
 */
package cn.jiguang.jgssp.parallel.interf;

public interface ADSuyiParallelType {
    /**
     * 1 并行预加载，0 不并行
     */
    int getParallelType();
}

/*
 * A single no-argument unit of work that runs through execute.
 */
package cn.jiguang.jgssp.callback;

public interface Task {
    void execute();
}

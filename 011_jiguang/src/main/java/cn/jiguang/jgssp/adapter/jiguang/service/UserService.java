/*
 * Subclass of the JPush common service that adds no behaviour of its own.
 */
package cn.jiguang.jgssp.adapter.jiguang.service;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {

}

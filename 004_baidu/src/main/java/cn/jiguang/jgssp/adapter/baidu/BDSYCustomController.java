/*
 * Holds seven consent switches that each return true; a subclass can override them and be passed
 * to BDSYInitManager.setCustomController.
 */
package cn.jiguang.jgssp.adapter.baidu;

/**
 * 百度SDK，用户个人信息授权控制（默认全部允许）
 */
public class BDSYCustomController {

    public boolean isReadDeviceID() {
        return true;
    }

    public boolean isStorage() {
        return true;
    }

    public boolean isAppList() {
        return true;
    }

    public boolean isLocation() {
        return true;
    }

    public boolean isDeviceInfo(){
        return true;
    }

    public boolean isRunningApp(){
        return true;
    }

    public boolean isOAID(){
        return true;
    }
}

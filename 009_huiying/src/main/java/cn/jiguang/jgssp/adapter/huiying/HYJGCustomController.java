/*
 * The app's switches for the huiying SDK, handed to HYJGInitManager.setCustomController before
 * init: whether the SDK may use a boot id and listen for app installs. Both are allowed by default;
 * an app overrides the ones it turns off.
 */
package cn.jiguang.jgssp.adapter.huiying;

public class HYJGCustomController {

    public boolean enableBootId() {
        return true;
    }

    public boolean enableInstallBroadcast() {
        return true;
    }
}

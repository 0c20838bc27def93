/*
 * Immutable holder for the oaidEnabled flag that PlatformManager reads from the config file.
 */
package cn.jiguang.jgssp.core.config;

/**
 * 配置下发的开关
 */
public class ConfigSwitch {
    private final boolean oaidEnabled;

    public ConfigSwitch(boolean oaidEnabled) {
        this.oaidEnabled = oaidEnabled;
    }

    public boolean isOaidEnabled() {
        return oaidEnabled;
    }
}

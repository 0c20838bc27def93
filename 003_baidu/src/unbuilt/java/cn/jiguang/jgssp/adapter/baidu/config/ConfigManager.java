/*
 * Lazy-holder singleton that reads boolean settings by passing each lookup, key and default
 * unchanged, to ConfigStore's instance.
 */
package cn.jiguang.jgssp.adapter.baidu.config;

public class ConfigManager {

    private ConfigManager(){}

    public static final ConfigManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder{
        /**
         * Built on the first getInstance call, when the holder class loads.
         */
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    public boolean getBoolean(String key,boolean defaultValue){
        return ConfigStore.getInstance().getBoolean(key, defaultValue);
    }

}

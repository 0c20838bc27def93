/*
 * Supplies OAID, AAID and VAID values to the SDK, reading them from OAIDManager when that class is
 * on the classpath and otherwise from a value kept in LocalStorage. initOaidManager and initOaid
 * each run at most once per instance, each guarded by its own flag, and both do nothing without
 * the SDK config. initOaid also asks DeviceID for an OAID when the config switch enables it,
 * storing the result in both LocalStorage and cachedOaid. getOaid prefers OAIDManager's value and
 * falls back to that private one.
 */
package cn.jiguang.jgssp.device.oaid;

import android.text.TextUtils;

import java.lang.reflect.Method;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.core.config.ConfigSwitch;
import cn.jiguang.jgssp.core.util.ClassUtil;
import cn.jiguang.jgssp.adapter.oaid.OAIDManager;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.oaid.DeviceID;
import cn.jiguang.jgssp.oaid.IGetter;
import cn.jiguang.jgssp.util.ADJgLogUtil;

public class OaidHelper {
    //单例
    private static volatile OaidHelper INSTANCE = null;
    //OAID管理类
    private static String OAID_MANAGER_CLASS_NAME = "cn.jiguang.jgssp.adapter.oaid.OAIDManager";
    //是否引入oaid插件，默认false
    private boolean oaidAvailable;
    //是否已经启动oaid初始化
    private boolean oaidInitStarted = false;
    //是否已经初始化
    private boolean initStarted = false;
    //私有Oaid key
    private String privateOaidKey = "ADJgSdkPRIVATE_OAID_KEY";
    //私有Oaid
    private String cachedOaid;

    /**
     * 单例获取
     */
    public static OaidHelper getInstance() {
        if (null == INSTANCE) {
            synchronized (OaidHelper.class) {
                if (null == INSTANCE) {
                    INSTANCE = new OaidHelper();
                }
            }
        }
        return INSTANCE;
    }

    public OaidHelper() {
        // oaidAvailable stays false unless the plugin class exists, so every OAIDManager call in
        // this class is skipped when the plugin is absent.
        if (ClassUtil.hasClass(OAID_MANAGER_CLASS_NAME)) {
            oaidAvailable = true;
        }
    }

    /**
     * 获取私有oaid
     */
    private String getPrivateOaid() {
        // The in-memory value set by the DeviceID callback wins; otherwise LocalStorage is read,
        // and an empty result means neither source holds an OAID.
        if (!TextUtils.isEmpty(cachedOaid)) {
            return cachedOaid;
        }
        String cachedOaid = LocalStorage.getInstance().getString(privateOaidKey);
        if (!TextUtils.isEmpty(cachedOaid)) {
            ADJgLogUtil.d("get private oaid catch success");
            return cachedOaid;
        }
        return "";
    }

    /**
     * 初始化oaid
     */
    public void initOaidManager() {
        // The flag is set before the config check, so a call made while the config is null returns
        // without init, and later calls also return early.
        if (initStarted) {
            return;
        }
        initStarted = true;
        //获取初始化配置
        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
        if (config == null) {
            return;
        }
        if (oaidAvailable) {
            OAIDManager.getInstance().setCertPath(config.getOaidCertPath());
            //初始化
            OAIDManager.getInstance().init(ADJgSdk.getInstance().getContext(), config.isCanUseOaid(), config.isDebug());
        }
    }

    public void initOaid() {
        //是否已经启动oaid获取
        if (oaidInitStarted) {
            return;
        }
        oaidInitStarted = true;
        //获取初始化配置
        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
        if (config == null || !config.isCanUseOaid()) {
            //不进行oaid初始化
            ADJgLogUtil.d("Oaid同步获取失败 : 不允许SDK使用oaid信息，不进行oaid初始化");
            return;
        }
        if (oaidAvailable) {
            try {
                OAIDManager instance = OAIDManager.getInstance();
                // initOaid is looked up and invoked by reflection, and any exception is swallowed,
                // so a failure here still lets the method go on to the DeviceID step.
                Method method = OAIDManager.class.getMethod("initOaid");
                method.invoke(instance);
            } catch (Exception e) {
                //ignore
            }
        }

        boolean isOpenOaid = false;
        // When there is no config switch, isOpenOaid stays false and the stored private OAID is
        // cleared.
        ConfigSwitch configSwitch = PlatformManager.getInstance().getConfigSwitch();
        if (configSwitch != null) {
            isOpenOaid = configSwitch.isOaidEnabled();
        }

        if (isOpenOaid) {
            try {
                DeviceID.getOAID(ADJgSdk.getInstance().getContext(), new IGetter() {
                    @Override
                    public void onOAIDGetComplete(String oaid) {
                        // The value goes to LocalStorage so a later process can read it back
                        // through getPrivateOaid, and to cachedOaid for this one.
                        LocalStorage.getInstance().putString(privateOaidKey, oaid);
                        cachedOaid = oaid;
                    }

                    @Override
                    public void onOAIDGetError(Exception e) {

                    }
                });
            } catch (Throwable throwable) {
                //ignore
            }
        } else {
            LocalStorage.getInstance().putString(privateOaidKey, "");
        }
    }

    /**
     * 获取Oaid
     */
    public String getOaid() {
        //获取oaid
        if (oaidAvailable) {
            try {
                // An empty or throwing OAIDManager result falls through to the private OAID, and
                // an empty string is returned when both are empty.
                if (!TextUtils.isEmpty(OAIDManager.getInstance().getOAID())) {
                    return OAIDManager.getInstance().getOAID();
                }
            } catch (Exception exception) {
                //ignore
            }
        }

        String privateOaid = getPrivateOaid();
        if (!TextUtils.isEmpty(privateOaid)) {
            return privateOaid;
        }
        return "";
    }

    public String getAaid(){
        // Without the plugin these getters return an empty string rather than touching
        // OAIDManager.
        if(!oaidAvailable){
            return "";
        }
        return OAIDManager.getInstance().getAAID();
    }

    public String getVaid(){
        if(!oaidAvailable){
            return "";
        }
        return OAIDManager.getInstance().getVAID();
    }
}

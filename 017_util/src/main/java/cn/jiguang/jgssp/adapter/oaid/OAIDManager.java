/*
 * Keeps one shared OAIDManager that, after init gives it a context and permission, asks DeviceID
 * for the OAID and stores it. initOaid needs init to have run first, and getOAID returns whatever
 * the asynchronous callback has stored so far.
 */
package cn.jiguang.jgssp.adapter.oaid;

import android.content.Context;

import cn.jiguang.jgssp.adapter.oaid.util.OaidLogger;
import cn.jiguang.jgssp.oaid.DeviceID;
import cn.jiguang.jgssp.oaid.IGetter;

/**
 * OAID 插件：允许时从设备的 OAID 服务取 OAID 并保存
 */
public class OAIDManager {
    private static final OAIDManager instance = new OAIDManager();

    private Context context;
    private boolean canUseOaid;
    private boolean debug;
    private String certPath;
    /**
     * Empty until a lookup succeeds; a failed lookup leaves it as it was.
     */
    private String oaid = "";

    public static OAIDManager getInstance() {
        return instance;
    }

    /**
     * 证书路径（设备 OAID 服务校验用）
     */
    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }

    public void init(Context context, boolean canUseOaid, boolean debug) {
        this.context = context;
        this.canUseOaid = canUseOaid;
        this.debug = debug;
    }

    public void initOaid() {
        // Without init, or when OAID use is not allowed, no lookup is made and the stored value
        // stays as it is.
        if (context == null || !canUseOaid) {
            return;
        }
        OaidLogger.debug("get oaid, cert " + certPath);
        DeviceID.getOAID(context, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                // A null result is kept as empty, so getOAID never returns null.
                oaid = result == null ? "" : result;
                OaidLogger.debug("oaid: " + oaid);
            }

            @Override
            public void onOAIDGetError(Exception e) {
                OaidLogger.debug("oaid failed: " + e);
            }
        });
    }

    public boolean isDebug() {
        return debug;
    }

    public String getOAID() {
        return oaid;
    }

    /**
     * 设备 OAID 服务只给出 OAID，AAID、VAID 为空
     */
    public String getAAID() {
        return "";
    }

    public String getVAID() {
        return "";
    }
}

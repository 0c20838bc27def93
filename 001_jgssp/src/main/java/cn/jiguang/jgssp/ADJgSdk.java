/*
 * Process-wide SDK entry point, held in one instance created when the class loads. init stores the
 * application context, the init config and the display density. It then drives PlatformManager,
 * OaidHelper, DeepCloseCache and AdRecordCache in a fixed order and ends with platform
 * initialisation. The device-info getters read the stored context and config, so before init they
 * return null or an empty string. Each getter also checks its own flag on the config, and most of
 * them turn any exception into null or an empty string instead of throwing.
 */
package cn.jiguang.jgssp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.core.db.AdRecordCache;
import cn.jiguang.jgssp.core.db.DeepCloseCache;
import cn.jiguang.jgssp.core.model.AdRequestCounter;
import cn.jiguang.jgssp.device.oaid.OaidHelper;
import cn.jiguang.jgssp.device.oaid.PlatformManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 入口。init 保存 Context 与配置，读取广告位配置（assets 里的 adjg_config.json），启动 OAID，
 * 打开深度关闭并登记各广告位的免广告时长，同步各广告位当天的请求次数，最后初始化每个配置的平台。
 * 设备信息只在初始化配置允许时读取。
 */
public class ADJgSdk {
    /**
     * Created at class load, so getInstance never returns null, but the fields below stay unset
     * until init runs.
     */
    private static final ADJgSdk instance = new ADJgSdk();

    /**
     * Application context saved by init; it is null before init, which makes the no-argument
     * device getters return null or an empty string.
     */
    private Context context;
    private ADJgInitConfig config;
    /**
     * Set only when init runs; later display changes are not picked up.
     */
    private float initiallyDensity;
    /**
     * 默认的图片加载器显示本地图片（file、content、android.resource 地址），不下载网络图片；
     * 开发者可用 setImageLoader 换成自己的
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // A null view or a null url is ignored instead of throwing.
            if (imageView != null && url != null) {
                imageView.setImageURI(Uri.parse(url));
            }
        }
    };

    public static ADJgSdk getInstance() {
        return instance;
    }

    public void init(Context context, ADJgInitConfig config) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held here.
        this.context = context.getApplicationContext();
        this.config = config;
        // The density comes from the caller's context at init time.
        this.initiallyDensity = context.getResources().getDisplayMetrics().density;
        PlatformManager platformManager = PlatformManager.getInstance();
        // The config is loaded first because the loop below reads the pos ids from this manager.
        platformManager.load(this.context);
        OaidHelper.getInstance().initOaidManager();
        OaidHelper.getInstance().initOaid();
        // Deep close is switched on and its stored records are synced before any per-position
        // ad-free duration is registered.
        DeepCloseCache.getInstance().setEnabled(true);
        DeepCloseCache.getInstance().syncRecords();
        List<AdRequestCounter> counters = new ArrayList<>();
        for (ADSuyiPosId posId : platformManager.getPosIds()) {
            // The duration is already in milliseconds, for example adFreeSeconds 30 arrives as
            // 30000.
            DeepCloseCache.getInstance().setAdFreeDuration(posId.getPosId(), posId.getAdFreeDuration());
            // Each position gets a counter starting at 0, and the whole list is synced in one call
            // after the loop.
            counters.add(new AdRequestCounter(posId.getPosId(), 0));
        }
        AdRecordCache.getInstance().syncRecords(counters);
        // Platforms are initialised last, after OAID, deep close and the request counters are set
        // up.
        platformManager.initPlatforms();
    }

    public Context getContext() {
        return context;
    }

    public ADJgInitConfig getConfig() {
        return config;
    }

    public boolean isDebug() {
        // False until init has supplied a config.
        return config != null && config.isDebug();
    }

    /**
     * 广告图片的加载器
     */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * 初始化时的屏幕密度
     */
    public float getInitiallyDensity() {
        return initiallyDensity;
    }

    /**
     * 下载类广告的提示方式，见 DownloadTipParam（默认不提示）
     */
    public int getDownloadTip() {
        // Always 0 here, whatever the config holds.
        return 0;
    }

    public String getOAID() {
        return OaidHelper.getInstance().getOaid();
    }

    public String getVAID() {
        return OaidHelper.getInstance().getVaid();
    }

    public Location getLocation() {
        return getLocation(context);
    }

    @SuppressLint("MissingPermission")
    public Location getLocation(Context context) {
        // Returns null when there is no context, init has not run, or the config forbids location.
        if (context == null || config == null || !config.isCanUseLocation()) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Uses only the last known fix from the network provider and never asks for a new one;
            // a missing service or any exception gives null.
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }

    public String getImei() {
        return getImei(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei(Context context) {
        // Returns an empty string, never null, when there is no context or config or the config
        // forbids phone state.
        if (context == null || config == null || !config.isCanUsePhoneState()) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception from the service, such as a missing permission, is caught below and
            // gives an empty string.
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public String getMac() {
        return getMac(context);
    }

    @SuppressLint("HardwareIds")
    public String getMac(Context context) {
        if (context == null || config == null || !config.isCanUseWifiState()) {
            return "";
        }
        try {
            // The Wi-Fi service is taken from the application context of the context passed in.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null connection info, or any other exception, ends in the catch and yields an
            // empty string.
            String mac = manager == null ? null : manager.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public String getMacAddress(Context context) {
        // Same as getMac, with the same Wi-Fi flag check.
        return getMac(context);
    }

    public String getAndroidId() {
        return getAndroidId(context);
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId(Context context) {
        // Gated by the phone-state flag; there is no separate Android ID flag.
        if (context == null || config == null || !config.isCanUsePhoneState()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null value from Settings becomes an empty string.
        return id == null ? "" : id;
    }

    /**
     * 广告图片的加载器，由开发者提供
     */
    public interface ImageLoader {
        void loadImage(Context context, String url, ImageView imageView);
    }
}

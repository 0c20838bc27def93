/*
 * Singleton registry for platforms, position configs and platform adapters. load fills the first
 * two from the config asset, initPlatforms creates an adapter for each configured platform, and
 * PresenterBase reads all three during requests. The developer fallback adds further platforms
 * through initPlatform. The maps are LinkedHashMaps, so iteration follows insertion order, and
 * lookups of unknown names return null.
 */
package cn.jiguang.jgssp.device.oaid;

import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.core.config.ConfigSwitch;
import cn.jiguang.jgssp.core.model.PlatformConfig;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 平台与广告位配置，以及各平台的适配器。配置读自宿主应用 assets 里的 adjg_config.json（代替 SDK 的配置服务器）；
 * 平台的适配器是 cn.jiguang.jgssp.adapter.&lt;platform&gt;.ADSuyiIniter，缺少时跳过该平台。
 */
public class PlatformManager {
    public static final String CONFIG_FILE = "adjg_config.json";
    private static final PlatformManager instance = new PlatformManager();

    private final Map<String, ADSuyiPlatform> platforms = new LinkedHashMap<>();
    private final Map<String, ADSuyiPosId> posIds = new LinkedHashMap<>();
    private final Map<String, ADSuyiAdapterIniter> initers = new LinkedHashMap<>();
    private ConfigSwitch configSwitch = new ConfigSwitch(false);

    public static PlatformManager getInstance() {
        return instance;
    }

    /**
     * 读取配置文件；文件缺少或无法解析时没有任何平台与广告位
     */
    public void load(Context context) {
        // Everything is cleared first, adapters included. A failed read therefore leaves an empty
        // registry with oaid off, and adapters exist again only after initPlatform runs.
        platforms.clear();
        posIds.clear();
        initers.clear();
        configSwitch = new ConfigSwitch(false);
        JSONObject json;
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the whole asset in 4096-byte chunks before parsing it as UTF-8 JSON.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            ADJgLogUtil.e("配置文件 " + CONFIG_FILE + " 读取失败: " + e);
            return;
        }
        // Keys are optional: a missing oaidEnabled is false, and a missing platforms or positions
        // array adds nothing.
        configSwitch = new ConfigSwitch(json.optBoolean("oaidEnabled"));
        JSONArray platformArray = json.optJSONArray("platforms");
        for (int i = 0; platformArray != null && i < platformArray.length(); i++) {
            JSONObject item = platformArray.optJSONObject(i);
            if (item != null) {
                PlatformConfig platform = new PlatformConfig(item);
                // Keyed by platform name, so a repeated name keeps only the last entry, and an
                // item without a name is stored under the empty string.
                platforms.put(platform.getPlatform(), platform);
            }
        }
        JSONArray positionArray = json.optJSONArray("positions");
        for (int i = 0; positionArray != null && i < positionArray.length(); i++) {
            JSONObject item = positionArray.optJSONObject(i);
            if (item != null) {
                ADSuyiPosId posId = new ADSuyiPosId(item);
                // Positions follow the same rule: the last item with a given posId wins.
                posIds.put(posId.getPosId(), posId);
            }
        }
    }

    /**
     * 初始化每个配置的平台
     */
    public void initPlatforms() {
        for (ADSuyiPlatform platform : platforms.values()) {
            initPlatform(platform);
        }
    }

    /**
     * 按名字创建平台的适配器并初始化（平台也记入配置）；已创建过的直接返回，没有适配器时返回 null
     */
    public ADSuyiAdapterIniter initPlatform(ADSuyiPlatform platform) {
        String name = platform.getPlatform();
        // Each name is resolved once. A null adapter is cached too, so a platform without an
        // adapter is not retried, and later calls do not replace its platform config.
        if (initers.containsKey(name)) {
            return initers.get(name);
        }
        platforms.put(name, platform);
        ADSuyiAdapterIniter initer = null;
        try {
            // The class name is built from the platform name; for example, platform "abc" loads
            // cn.jiguang.jgssp.adapter.abc.ADSuyiIniter, which needs a public no-argument
            // constructor.
            initer = (ADSuyiAdapterIniter) Class.forName("cn.jiguang.jgssp.adapter." + name + ".ADSuyiIniter").newInstance();
            initer.init(platform, EXT_PARAMS);
        } catch (ClassNotFoundException e) {
            ADJgLogUtil.e("平台 " + name + " 没有适配器，跳过");
        } catch (Exception e) {
            ADJgLogUtil.e("平台 " + name + " 初始化失败: " + e);
            // An adapter whose creation, cast or init throws is dropped, so the platform behaves
            // as if it had no adapter.
            initer = null;
        }
        initers.put(name, initer);
        return initer;
    }

    public ADSuyiAdapterIniter getIniter(String platform) {
        return initers.get(platform);
    }

    public ADSuyiPlatform getPlatform(String platform) {
        return platforms.get(platform);
    }

    public ADSuyiPosId getPosId(String posId) {
        return posIds.get(posId);
    }

    public Collection<ADSuyiPosId> getPosIds() {
        // Live view of the position map, so a later load changes what it shows.
        return posIds.values();
    }

    public ConfigSwitch getConfigSwitch() {
        return configSwitch;
    }

    /**
     * Fixed extension values handed to every adapter's init: zero for turn and interval, and empty
     * strings for the rest.
     */
    private static final ADSuyiAdapterIniterExtParams EXT_PARAMS = new ADSuyiAdapterIniterExtParams() {
        @Override
        public int getTurn() {
            return 0;
        }

        @Override
        public double getApiInterval() {
            return 0;
        }

        @Override
        public String getNovelJson() {
            return "";
        }

        @Override
        public String getExtKey() {
            return "";
        }

        @Override
        public String getCName() {
            return "";
        }
    };
}

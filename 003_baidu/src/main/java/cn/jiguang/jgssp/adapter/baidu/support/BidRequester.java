/*
 * Sends bid requests and tracking pings over HTTP and hands bid results back on the main thread.
 * requestBid and sendTrackingUrl both queue work on one shared single-thread executor, so network
 * calls run one at a time in the order they were submitted. requestBid builds a JSON body with
 * buildBidRequestBody and POSTs it. It reads the reply through readResponseString and readBytes,
 * parses it with BidParser, and posts onSuccess or onFailed to the main-looper handler. The
 * callback may be null, and each posted runnable checks it.
 */
package cn.jiguang.jgssp.adapter.baidu.support;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.baidu.info.AdGroup;
import cn.jiguang.jgssp.util.ADJgPackageUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BidRequester {
    public interface BidCallback {
        /**
         * 竞价请求成功
         */
        void onSuccess(AdGroup adGroup);

        /**
         * 竞价请求失败
         */
        void onFailed(int code, String msg);
    }

    /**
     * Log tag for the request body and the raw response.
     */
    static final String TAG = "n";


    /**
     * Every result callback is posted through this handler, so callers get results on the main
     * thread whatever thread called requestBid.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread is shared by bid requests and tracking pings, so a slow request delays
     * everything queued after it.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 请求百度竞价
     */
    public static void requestBid(final String token, final BidCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // The bid server comes from the setting "baidu.bid.url"; unset, this machine is
                    // asked (the SDK's own server is https://mobads.baidu.com/sbid/std).
                    URL url = new URL(System.getProperty("baidu.bid.url", "http://127.0.0.1/sbid/std"));
                    connection = (HttpURLConnection) url.openConnection();
                    // Writing to the output stream below turns the request into a POST that
                    // carries the JSON body.
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    String post_data = buildBidRequestBody(token);
                    Log.d(TAG, "post_data: " + post_data);
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(5 * 1000);
                    connection.setUseCaches(false);

                    if (!TextUtils.isEmpty(post_data)) {
                        OutputStream os = connection.getOutputStream();
                        os.write(post_data.getBytes());
                        os.flush();
                        os.close();
                    }

                    // Only HTTP 200 is read. Any other status, including other 2xx codes, goes to
                    // the else branch and reports -1.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String response = readResponseString(connection);
                        Log.d(TAG, "response: " + response);
                        JSONObject jo;
                        AdGroup adGroup = null;
                        // An empty or non-JSON body throws JSONException here and leaves adGroup
                        // null, so the next check reports failure. BidParser itself returns null
                        // for other parse errors.
                        try {
                            jo = new JSONObject(response);
                            adGroup = BidParser.parseBidResponse(jo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (adGroup == null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailed(-1, "获取竞价信息失败");
                                    }
                                }
                            });
                            return;
                        }

                        // A nonzero status is passed on as the error code; for example, status 1
                        // becomes onFailed(1, ...). A missing status arrives here as -1.
                        int status = adGroup.getStatus();
                        if (status != 0) {
                            if (mainHandler != null) {
                                // adGroup is reassigned above, so it is copied into a final local
                                // that the posted runnable can capture.
                                final AdGroup failedGroup = adGroup;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null && failedGroup != null) {
                                            callback.onFailed(failedGroup.getStatus(), "请参考错误码");
                                        }
                                    }
                                });
                            }
                            return;
                        }
                        // A success status with no bids still fails, so onSuccess only ever
                        // receives a group with at least one AdItem.
                        if (adGroup.getItems() == null || adGroup.getItems().isEmpty()) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailed(-1, "回包中竞价信息为空");
                                    }
                                }
                            });
                            return;
                        }

                        final AdGroup successGroup = adGroup;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(successGroup);
                                }
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailed(-1, "获取竞价信息失败");
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(-1, "获取竞价信息失败");
                            }
                        }
                    });

                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * 请求给定的url，不处理返回值
     */
    public static void sendTrackingUrl(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(5 * 1000);
                    connection.setUseCaches(false);
                    // getResponseCode is what sends the request and blocks until the status
                    // arrives. The body is never read and the status is ignored.
                    connection.getResponseCode();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Reads the whole body into memory in 1 KB chunks until read returns -1 at end of stream. A
     * zero-byte body yields an empty array, not null.
     */
    public static byte[] readBytes(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream outputStream;
        InputStream in = connection.getInputStream();
        outputStream = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                }
            }
        }
        return outputStream.toByteArray();
    }

    public static String readResponseString(HttpURLConnection connection) throws IOException {
        byte[] body = readBytes(connection);
        if (body == null) {
            return null;
        }
        // An empty body returns "" without looking at the charset, and requestBid then fails to
        // parse it as JSON.
        if (body.length == 0) {
            return "";
        } else {
            String charset = null;
            try {
                String contentType = connection.getContentType();
                // For example, with "application/json; charset=\"GBK\"; x=y" the text after the
                // 8-character "charset=" is "\"GBK\"; x=y". Cutting it at the first ";" and
                // stripping quotes and spaces gives GBK.
                int idx = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
                if (idx >= 0) {
                    charset = contentType.substring(idx + 8).split(";")[0].replace("\"", "").trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no content type, or no charset parameter in it, the body is decoded as UTF-8.
            if (charset == null) {
                charset = "UTF-8";
            }
            return new String(body, charset);
        }
    }

    /**
     * Builds the POST body as a flat JSON object. Because the values come from a HashMap, key
     * order in the output is not fixed.
     */
    static String buildBidRequestBody(String token) {
        Map<String, Object> params = new HashMap<>();
        // A new random UUID on each call gives every request its own id.
        params.put("id", UUID.randomUUID());
        params.put("name", ADJgPackageUtil.getAppName(ADJgSdk.getInstance().getContext()));//应用名称
        params.put("ip", "203.0.113.207");//设备Ip
        params.put("token", token);
        params.put("tmax", 130);//等待服务器的最大时长

        return new JSONObject(params).toString();
    }
}

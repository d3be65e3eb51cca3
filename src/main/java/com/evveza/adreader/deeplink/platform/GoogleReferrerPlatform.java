/*
 * Reads the Google Play install referrer, turns it into attribution data and hands the outcome to
 * a ReportCallback. start stores the callback and opens an InstallReferrerClient connection. The
 * setup listener moves the work to the IO dispatcher, where the referrer is tried in turn as an
 * encrypted JSON payload in utm_content, a channel_id parameter, and a Base64 utm_info JSON from a
 * landing page. The fields referrerSource and rawReferrer are shared between that background step
 * and reportResult, and connectRetryCount counts failed setups across reconnects. release ends the
 * connection and drops the callback, so later results are not delivered.
 */
package com.evveza.adreader.deeplink.platform;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.DeepLinkResult;
import com.evveza.adreader.deeplink.DeeplinkParser;
import com.evveza.adreader.deeplink.ReportCallback;
import com.evveza.adreader.deeplink.FaceBookReportManager;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.evveza.data.conf.UserSetting;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Google Play Install Referrer 平台实现
 */
public class GoogleReferrerPlatform implements ReferrerPlatform {

    /**
     * Source label passed with every report so the callback can tell this platform apart.
     */
    public static final String sourceName = "GoogleReferrer";
    /**
     * Counts failed setup responses; a successful report carries it as the number of reconnects it
     * took, and it is compared against 3 to decide whether to reconnect.
     */
    private int connectRetryCount = 0; // 重试次数计数器
    /**
     * Created on the first connect and reused for each retry; release ends its connection but
     * keeps the reference.
     */
    InstallReferrerClient referrerClient;
    /**
     * Set by start and cleared by release; reportResult skips notification while it is null.
     */
    ReportCallback callback;

    /**
     * Becomes "fb" when the utm_content payload yields attribution and "yy_web" when a channel_id
     * or utm_info campaign does; otherwise it stays "organic".
     */
    private String referrerSource = "organic"; // 默认是自然量
    /**
     * Filled on a successful connection with the referrer plus click and install times in seconds,
     * e.g. "a=b&referrerClickTime=100&appInstallTime=120"; it stays empty if no connection
     * succeeds.
     */
    private String rawReferrer = "";  // 原始的渠道 推荐参数

    /**
     * Logs and forwards to the callback; failure paths pass a null result to signal that no
     * referrer could be read.
     */
    private void reportResult(DeepLinkResult result, int retryCount, String referrerSource) {
        YYLog.logD("SplashTask", "【Google Referrer】回调通知结果 --- retryCount:" + retryCount + " data: " + result);

        if (callback != null) {
            callback.onReportResult(result, retryCount, sourceName, referrerSource, rawReferrer);
        }
    }

    /**
     * 解密 AES/GCM
     *
     * @param encrypted 加密消息
     * @param key       密钥
     * @param iv        iv
     * @return 解密后的消息
     * @throws Exception 可能抛出的异常
     */
    public static byte[] decryptAesGcm(byte[] encrypted, byte[] key, byte[] iv) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        // The tag length is 128 bits; doFinal checks the tag at the end of the ciphertext and
        // throws if the key, nonce or data do not match, so a wrong key fails instead of returning
        // garbage.
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);

        Cipher cherk = Cipher.getInstance("AES/GCM/NoPadding");
        cherk.init(Cipher.DECRYPT_MODE, secretKey, spec);
        return cherk.doFinal(encrypted);
    }

    /**
     * Converts each pair of hex digits into one byte, high digit first, and expects an even
     * length: "0aff" gives 0x0a, then 0xff, which is stored as -1.
     */
    public static byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Decrypts the deferred payload carried in utm_content. The JSON's source.data and
     * source.nonce are hex strings, and the key is the hex text of the fb_referrer_key string
     * resource. Returns null on any parse or decryption failure; on success it may also write ad
     * ids and names into result.extras.
     */
    private AttributionData parseAttributionFromJson(String fbReferrer, DeepLinkResult result) {
        YYLog.logD("SplashTask", "【Google Referrer】直投数据 ：" + fbReferrer);
        AttributionData data = null;

        try {
            DeferredPayload payload = Util.Gson.fromJson(fbReferrer, DeferredPayload.class);
            if (payload != null) {
                byte[] plaintext = decryptAesGcm(
                        hexToBytes(payload.source.data),
                        hexToBytes(Util.getApp().getString(R.string.fb_referrer_key)),
                        hexToBytes(payload.source.nonce));

                // Decoded with the platform default charset, which is UTF-8 on Android.
                String string = new String(plaintext);
                YYLog.logD("SplashTask", "【Google Referrer】facebook 解密后的数据 ：" + string);
                try {

                    FBAdsData fbAdsData = Util.Gson.fromJson(string, FBAdsData.class);
                    if (fbAdsData != null) {
                        // Attribution is first derived from the campaign group name, the same
                        // value stored under key_campaign_name.
                        data = parseReferrer(fbAdsData.getCampaign_group_name());
                        // The extras are written even when the campaign name gave no attribution;
                        // numeric ids are stringified with String.valueOf.
                        HashMap<String, String> extras = new HashMap<>();
                        extras.put("key_campaign_id", String.valueOf(fbAdsData.getCampaign_group_id()));
                        extras.put("key_campaign_name", fbAdsData.getCampaign_group_name());
                        extras.put("Key_group_id", String.valueOf(fbAdsData.getCampaign_id()));
                        extras.put("Key_group_name", fbAdsData.getCampaign_name());
                        extras.put("Key_creative_id", String.valueOf(fbAdsData.getAdgroup_id()));
                        extras.put("Key_creative_name", fbAdsData.getAdgroup_name());
                        extras.put("Key_account_id", String.valueOf(fbAdsData.getAccount_id()));
                        extras.put("Key_site_source_name", String.valueOf(fbAdsData.getAdSourceName()));
                        result.extras = extras;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Used when the plaintext is not the expected JSON or its campaign group name
                // matched nothing: the whole decrypted text then goes through the bracket and _cv
                // channel rules.
                if (data == null) data = parseReferrer(string);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Called from start and again from the failure branch; each call registers a new listener on
     * the same client.
     */
    private void connectReferrerClient() {
        if (referrerClient == null) {
            referrerClient = InstallReferrerClient.newBuilder(Util.getApp()).build();
        }
        referrerClient.startConnection(new InstallReferrerStateListener() {

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Handling is posted to the IO dispatcher so that getInstallReferrer and the
                // parsing below do not run on the callback's thread.
                CoroutineHandler.post(Dispatcher.IO, () -> handleSetupResult(responseCode));
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // Only logged; nothing reconnects here, so a disconnect after setup produces no
                // report.
                YYLog.logE("SplashTask", "【Google Referrer】onInstallReferrerServiceDisconnected ---");
            }

            // runs on background thread
            private void handleSetupResult(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Connection established
                    YYLog.logE("SplashTask", "【Google Referrer】建立连接成功,thread=" + Thread.currentThread().getName());

                    try {
                        DeepLinkResult result = new DeepLinkResult();
                        ReferrerDetails response = referrerClient.getInstallReferrer();
                        String referrer = response.getInstallReferrer();
                        YYLog.logD("SplashTask", "【Google Referrer】推荐参数：" + referrer);
                        long referrerClickTime = response.getReferrerClickTimestampSeconds();
                        YYLog.logD("SplashTask", "【Google Referrer】点击时间：" + referrerClickTime);
                        long appInstallTime = response.getInstallBeginTimestampSeconds();
                        YYLog.logD("SplashTask", "【Google Referrer】安装时间：" + appInstallTime);
                        // Built before the referrer is rewritten below, so the callback gets the
                        // Play value unchanged.
                        rawReferrer = referrer + "&referrerClickTime=" + referrerClickTime + "&appInstallTime=" + appInstallTime;

                        if (referrer != null && !referrer.contains("://")) {
                            referrer = "http://reader.example/read?" + referrer;
                        }
                        AttributionData attributionData = null;
                        if (referrer != null) {
                            Uri uri;
                            uri = Uri.parse(referrer);
                            if (referrer.contains("utm_content")) {
                                String fbReferrer = uri.getQueryParameter("utm_content");
                                attributionData = parseAttributionFromJson(fbReferrer, result);
                                if (attributionData != null) {
                                    // The click time is in seconds and is converted to
                                    // milliseconds.
                                    result.timestamp = referrerClickTime * 1000L;
                                    referrerSource = "fb";
                                }
                            }
                            // Starts false and is set only in the channel_id and utm_info
                            // branches, which take effect only when utm_content produced nothing.
                            boolean reportRecharge = false;
                            if (attributionData == null) {

                                String channelId = uri.getQueryParameter("channel_id");
                                if (!TextUtils.isEmpty(channelId)) {
                                    attributionData = DeeplinkParser.parseFromChannel(channelId);
                                    if (attributionData != null) {
                                        attributionData.setFromH5LandingPage(true);
                                    }
                                }
                                reportRecharge = attributionData != null;
                                if (attributionData != null) {
                                    referrerSource = "yy_web";
                                }
                            }

                            // utm_info is read even when attribution already exists: its extras
                            // and page_show_time then replace those set from utm_content, while
                            // its campaign name is used only if nothing else matched.
                            String utm_info = uri.getQueryParameter("utm_info");
                            if (utm_info != null) {

                                // Base64.decode throws IllegalArgumentException on bad input, and
                                // the outer catch turns that into a null report.
                                utm_info = new String(Base64.decode(utm_info, Base64.DEFAULT));
                                YYLog.logD("SplashTask", "【Google Referrer】落地页传递过来的 utm_info ：" + utm_info);

                                AdsData fbAdsData = Util.Gson.fromJson(utm_info, AdsData.class);
                                if (fbAdsData != null) {
                                    HashMap<String, String> extras = new HashMap<>();
                                    extras.put("key_campaign_id", fbAdsData.getCampaign_id());
                                    extras.put("key_campaign_name", fbAdsData.getCampaign_name());
                                    extras.put("Key_group_id", fbAdsData.getAd_group_id());
                                    extras.put("Key_group_name", fbAdsData.getAd_group_name());
                                    extras.put("Key_creative_id", fbAdsData.getCreative_id());
                                    extras.put("Key_creative_name", fbAdsData.getCreative_name());
                                    extras.put("Key_placement", fbAdsData.getPlacement());
                                    extras.put("Key_site_source_name", fbAdsData.getSite_source_name());

                                    // The landing page's fbc, fbp and user agent are handed to
                                    // FaceBookReportManager before the query-string values below.
                                    FaceBookReportManager.saveFbc(fbAdsData.getFbc());
                                    FaceBookReportManager.saveFbp(fbAdsData.getFbp());
                                    FaceBookReportManager.saveUserAgent(fbAdsData.getUa());
                                    if (attributionData == null) {
                                        attributionData = parseReferrer(fbAdsData.getCampaign_name());
                                        if (attributionData != null) {
                                            reportRecharge = true;
                                        }
                                        if (attributionData != null) {
                                            attributionData.setFromH5LandingPage(true);
                                            referrerSource = "yy_web";
                                        }
                                    }
                                    result.timestamp = fbAdsData.getPage_show_time();
                                    result.extras = extras;
                                }
                            }
                            // 仅当归因来自 H5 落地页时为 true
                            MultiConfigHub.INSTANCE.get(UserSetting.class).setReportRecharge(reportRecharge);

                            // Saved after the utm_info values, so these query parameters are the
                            // last values passed for fbc, fbp and ua.
                            FaceBookReportManager.saveFbc(uri.getQueryParameter("fbc"));
                            FaceBookReportManager.saveFbp(uri.getQueryParameter("fbp"));
                            FaceBookReportManager.saveUserAgent(uri.getQueryParameter("ua"));
                        }

                        // A null referrer reaches this point with null attribution and is still
                        // reported as a non-null result.
                        result.attribution = attributionData;
                        reportResult(result, connectRetryCount, referrerSource);

                    } catch (Exception e) {
                        // Any exception while reading or parsing reports a null result with the
                        // current retry count.
                        reportResult(null, connectRetryCount, referrerSource);
                        YYLog.logE("SplashTask", "【Google Referrer】建立连接失败 ---");
                        e.printStackTrace();
                    }
                } else {
                    // The post-increment compares the old value: failures at counts 0, 1 and 2
                    // reconnect, so up to four setups are tried, and the fourth failure reports
                    // null with MAX_RETRY_COUNT.
                    if (connectRetryCount++ < 3) {
                        YYLog.logE("SplashTask", "【Google Referrer】建立连接失败 --- 发起重试 retryConnectCount = " + connectRetryCount + " 错误码：" + responseCode);
                        connectReferrerClient();
                    } else {
                        YYLog.logE("SplashTask", "【Google Referrer】建立连接失败 --- 3次重试后依然失败");
                        reportResult(null, ReferrerPlatform.MAX_RETRY_COUNT, referrerSource);

                    }
                }
            }
        });
    }

    @Override
    public void start(ReportCallback callback) {
        // Stored before connecting because the background handler reads it when reporting.
        this.callback = callback;
        connectReferrerClient();
    }

    @Override
    public AttributionData parseReferrer(String referrer) {
        // The shared parsing rules live in ReferrerAttributionParser; the decrypted and
        // landing-page campaign names above go through this path too.
        return ReferrerAttributionParser.parseAttribution(this, referrer);
    }

    @Override
    public void setConfig(SharedPreferencesHolder config) {

    }

    @Override
    public void release() {
        YYLog.logE("SplashTask", "【Google Referrer】释放资源");
        if (referrerClient != null) {
            referrerClient.endConnection();
        }
        // Clearing the callback makes reportResult drop any result still pending on the IO
        // dispatcher.
        callback = null;
    }
}

/*
 * Static, stateless helpers for the ad API. They compute HMAC and MD5 digests as lowercase hex,
 * convert dp to pixels, and left-pad strings. They also check that the device details needed for a
 * request are present, and reject native ads whose text contains a configured blocked word.
 * hmacToHex chains hmac into toHex. padLeft and padLeftChar hand work to each other depending on
 * the pad length and the amount of padding needed.
 */
package com.evveza.sea.api.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Charsets;

import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.api.AdSdk;
import com.evveza.sea.api.nativeAd.NativeAd2;
import app.config.WordFilterConfig;

public class AdUtils {

    /**
     * Each byte becomes two lowercase digits through byteToHex, so the output is twice the input
     * length and an empty array gives "".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(byteToHex(b));
        }
        return sb.toString();
    }

    /**
     * Scales by the system display density and adds 0.5 before the int cast truncates, so positive
     * values round to the nearest pixel; e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float f) {
        return (int) ((f * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    private static String byteToHex(byte b) {
        String[] strings = {"0", "1", "2", "3",
                "4", "5", "6", "7",
                "8", "9", "a", "b",
                "c", "d", "e", "f"};
        // Java bytes are signed, so negatives are shifted into 0..255 before splitting into high
        // and low digits; e.g. byte -1 becomes 255, high 15, low 15, giving "ff".
        int value = b;
        if (value < 0) {
            value = 256 + value;
        }
        int high = value / 16;
        int low = value % 16;
        return strings[high] + strings[low];
    }

    /**
     * The algorithm name is used both for the key spec and for Mac.getInstance, so it must be a
     * Mac algorithm such as "HmacSHA256". Any exception inside the try, such as an unknown
     * algorithm, is printed and yields null rather than propagating.
     */
    public static byte[] hmac(byte[] data, byte[] key, String algorithm) {
        Key secretKey = new SecretKeySpec(key, algorithm);
        byte[] hmacData = null;
        try {
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            hmacData = mac.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hmacData;
    }

    /**
     * Text is encoded as UTF-8 before the MAC is taken; null text or a failed MAC both give null.
     */
    public static String hmacToHex(String text, byte[] key, String algorithm) {
        if (text == null) {
            return null;
        }
        byte[] data = text.getBytes(Charsets.UTF_8);
        byte[] hmacData = hmac(data, key, algorithm);
        if (hmacData == null) {
            return null;
        } else {
            return toHex(hmacData);
        }
    }

    public static String appendPermissionSuffix(String s) {
        return s + "权限";
    }

    public static String getStringRes(Context context, int res) {
        return context.getString(res);
    }

    /**
     * True when the user agent or IP is empty, or when IMEI and the fallback id are both empty, so
     * either identifier alone is enough. Each getter may look up and cache its value on first
     * call.
     */
    public static boolean isDeviceInfoMissing() {
        return TextUtils.isEmpty(DeviceInfo.getUserAgent())
                || TextUtils.isEmpty(DeviceInfo.getIp())
                || (TextUtils.isEmpty(DeviceInfo.getImei())
                && TextUtils.isEmpty(DeviceInfo.getFallbackId()));
    }

    /**
     * A missing, disabled or empty word list lets every ad through. Otherwise each word is tested
     * as a case-sensitive substring of title, description and app name; the first match is logged
     * when logging is on and returns true.
     */
    public static boolean containsBlockedWord(NativeAd2 ad) {
        WordFilterConfig wordConfig = AdManager.getAdSettingsValue();
        if (wordConfig == null || wordConfig.words == null || wordConfig.isDisabled() || wordConfig.words.size() <= 0) {
            return false;
        }
        String title = ad.getTitle();
        String desc = ad.getDescription();
        // Ad info can be absent, in which case the app name is treated as empty and skipped by the
        // checks below.
        String appName = (ad.getAdInfo() == null) ? "" : ad.getAdInfo().appName;
        for (String word : wordConfig.words) {
            if ((!TextUtils.isEmpty(title) && title.contains(word))
                    || (!TextUtils.isEmpty(desc) && desc.contains(word))
                    || (!TextUtils.isEmpty(appName) && appName.contains(word))) {
                if (AdSdk.config.logEnabled) {
                    Log.d("ApiSplashResponse", "广告因屏蔽词被过滤掉 广告商: " + ad.getAdvertiser() + " placeId: " + ad.getSiteConfig().cp + " 广告竞价价格: " + ad.getEcpmPrice() + " 广告标题: " + title + " 广告描述: " + desc + " 应用名称: " + appName);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Null stays null, and strings already at least minLength long come back unchanged; e.g. ("7",
     * 3, '0') gives "007". Padding over 8192 chars is handed to padLeft, whose loop branch builds
     * it without calling back here.
     */
    public static String padLeftChar(String string, int minLength, char padChar) {
        if (string == null) {
            return null;
        }

        int stringLength = string.length();
        int amountToPrepend = minLength - stringLength;
        if (amountToPrepend <= 0) {
            return string;
        }

        if (amountToPrepend > 8192) {
            return padLeft(string, minLength, String.valueOf(padChar));
        }

        return repeatChar(padChar, amountToPrepend).concat(string);
    }

    /**
     * A zero or negative count gives an empty string rather than a failed array allocation.
     */
    public static String repeatChar(char ch, int count) {
        if (count <= 0) {
            return "";
        }

        char[] chars = new char[count];
        Arrays.fill(chars, ch);

        return new String(chars);
    }


    /**
     * The pad string is repeated from its start and cut to fit; e.g. ("5", 4, "ab") needs 3 chars,
     * so the loop yields "aba" and the result is "aba5". A null or empty pad becomes a single
     * space.
     */
    public static String padLeft(String string, int minLength, String padStr) {
        if (string == null) {
            return null;
        }

        if (TextUtils.isEmpty(padStr)) {
            padStr = " ";
        }

        final int padStrLen = padStr.length();
        final int strLen = string.length();
        final int amountToPrepend = minLength - strLen;


        if (amountToPrepend <= 0) {
            return string;
        }


        // Single-char pads of up to 8192 use the fill-based path; padLeftChar will not return here
        // because the amount is within its own limit.
        if (padStrLen == 1 && amountToPrepend <= 8192) {
            return padLeftChar(string, minLength, padStr.charAt(0));
        }

        if (amountToPrepend == padStrLen) {
            return padStr.concat(string);
        } else if (amountToPrepend < padStrLen) {
            // When less than one full pad is needed only its prefix is used; e.g. ("xyz", 5,
            // "abc") gives "ab" + "xyz".
            return padStr.substring(0, amountToPrepend).concat(string);
        } else {
            final char[] padding = new char[amountToPrepend];
            final char[] padChars = padStr.toCharArray();
            for (int i = 0; i < amountToPrepend; i++) {
                padding[i] = padChars[i % padStrLen];
            }
            return new String(padding).concat(string);
        }
    }

    /**
     * Digests the input's bytes in the platform default charset and returns 32 lowercase hex
     * chars; null or empty input, or any exception, gives "".
     */
    public static String md5Hex(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : array) {
                // Masking maps the byte to 0..255, and single-digit values get a leading zero so
                // every byte takes two chars; e.g. 0x0a gives "0a".
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}

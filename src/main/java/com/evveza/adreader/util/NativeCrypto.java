package com.evveza.adreader.util;

import android.content.Context;
import android.os.Build;
import android.system.Os;
import android.system.StructStat;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts small texts the app stores or passes on (saved purchase orders, share parameters):
 * AES/CBC/PKCS5 with a key derived from the package name, a random IV in front, URL-safe Base64.
 * {@link #ddeByBK} reverses {@link #denByBK}.
 */
public final class NativeCrypto {

    private static final int IV_LENGTH = 16;

    private NativeCrypto() {
    }

    private static SecretKeySpec key(Context context) throws Exception {
        String seed = (context == null ? "" : context.getPackageName()) + "#BK";
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /** Encrypts; "" when the text is empty or encryption fails. */
    public static String denByBK(Context context, String plain) {
        if (plain == null || plain.isEmpty()) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** Decrypts a {@link #denByBK} result; "" when it does not decrypt. */
    public static String ddeByBK(Context context, String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return "";
        }
        try {
            byte[] all = Base64.decode(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
            if (all.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(context), new IvParameterSpec(all, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Last access time (seconds) of the app's data directory; "" when it cannot be read. */
    public static String getDataDirAtime(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String dir = context.getApplicationInfo().dataDir;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StructStat st = Os.stat(dir);
                return String.valueOf(st.st_atime);
            }
            return String.valueOf(new File(dir).lastModified() / 1000);
        } catch (Exception e) {
            return "";
        }
    }
}

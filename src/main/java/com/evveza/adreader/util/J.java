/*
 * Bridges Java callers to functions in the native-lib library, which is loaded once when the class
 * is first initialised. Most public helpers take a Context, read the app's first signing
 * certificate through getSignString, and pass that string plus the input to a matching private
 * native method. Where the native side returns bytes, the helper turns them into a UTF-8 string.
 * Every public wrapper catches Exception, prints the stack trace and returns null, or -1 for yy.
 * b64Decode, b64Encode and getMD5 skip the signature, and yy passes the Context itself to y.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.annotation.Keep;

import java.nio.charset.StandardCharsets;

@Keep
public class J {

    static {
        // If the library cannot load, the UnsatisfiedLinkError is an Error, not an Exception, so
        // the wrappers' catch blocks do not handle it.
        System.loadLibrary("native-lib");
    }

    @Keep
    private static native String getDDAtime(String signature);

    @Keep
    public static String getDataDirAtime(Context context) {
        try {
            // Returns null when reading the signature or the native call throws an Exception.
            return getDDAtime(getSignString(context));
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }



    @Keep
    private static native byte[] ddeBK(String signature, String content);


    @Keep
    public static String ddeByBK(Context context, String content) {
        try {
            // A null array from the native call makes the String constructor throw, and the catch
            // turns that into a null result.
            byte[] data = ddeBK(getSignString(context), content);
            String realString = new String(data, StandardCharsets.UTF_8);
            return realString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native String denRK(String signature, byte[] content);


    @Keep
    public static String denByRK(Context context, String content) {
        try {
            // content becomes bytes in the platform default charset before the native call; null
            // content throws here and the method returns null.
            return denRK(getSignString(context), content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native Integer y(Context context);

    @Keep
    private static native byte[] ddeRK(String signature, String content);

    @Keep
    public static String ddeByRK(Context context, String content) {
        try {
            byte[] data = ddeRK(getSignString(context), content);
            String realString = new String(data, StandardCharsets.UTF_8);
            return realString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    public static Integer yy(Context context) {
        try {
            // The Context goes straight to y with no signature. -1 only marks a thrown Exception,
            // and a null from y is returned as null, not -1.
            return y(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Keep
    private static native String denBK(String signature, byte[] bytes);

    @Keep
    public static String denByBK(Context context, String message) {
        try {
            return denBK(getSignString(context), message.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native String hmd5RK(String signature, String str);

    @Keep
    public static String hmd5ByRK(Context context, String str) {
        try {
            return hmd5RK(getSignString(context), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native String md5RK(String signature, String str);

    @Keep
    public static String md5ByRK(Context context, String str) {
        try {
            return md5RK(getSignString(context), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native String h256SK(String signature, String str);

    @Keep
    public static String h256SK(Context context, String str) {
        try {
            // Resolves to the private native overload because getSignString returns a String;
            // md5SK and hmd5SK use the same overload pattern.
            return h256SK(getSignString(context), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native String md5SK(String signature, String str);

    @Keep
    public static String md5SK(Context context, String str) {

        try {
            return md5SK(getSignString(context), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native String hmd5SK(String signature, String str);

    @Keep
    public static String hmd5SK(Context context, String str) {

        try {
            return hmd5SK(getSignString(context), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native String h256RK(String signature, String str);

    @Keep
    public static String h256ByRK(Context context, String str) {
        try {
            return h256RK(getSignString(context), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native byte[] b64de(String str);

    @Keep
    public static byte[] b64Decode(String str) {
        try {
            // Returns null instead of an empty array when the native call throws.
            return b64de(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native String b64en(byte[] data);

    @Keep
    public static String b64Encode(String data) {
        try {
            // Takes a String but encodes its default-charset bytes, while b64Decode returns raw
            // bytes, so a round trip needs the caller to rebuild the String.
            return b64en(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    private static native String md5(byte[] bytes);

    @Keep
    public static String getMD5(String str) {
        try {
            return md5(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // First signing certificate of this app, handed to the native side
    private static String getSignString(Context context) throws Exception {
        // If the package is not found, getPackageInfo throws NameNotFoundException, which passes
        // up to the calling wrapper and becomes its null result.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature sign = packageInfo.signatures[0];
        // toCharsString gives the certificate bytes as a hex string, and that string is what every
        // native method receives.
        return sign.toCharsString();
    }

}

/*
 * Splits a PermissionInfo protection level into its base protection and its extra protection
 * flags. On API 28 and above, each public method delegates to the nested API-28 class, which calls
 * the platform getters. Below that, it masks the raw protectionLevel field: the low four bits give
 * the base and the remaining bits give the flags. The newer-API calls sit in the separate nested
 * class and are reached only behind the version check.
 */
package androidx.core.content.pm;

import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Helper for accessing features in {@link PermissionInfo}.
 */
public final class fyad_2 {

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @lint.LintSuppress(value = "UniqueConstants")
    public @interface fy8c_2 {}

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface fy9b_2 {}

    private fyad_2() {}

    /**
     * Gets the base protection level for this permission.
     *
     * @param permissionInfo permission to check.
     */
    @lint.LintSuppress(value = "WrongConstant")
    public static int fy0a(@NonNull PermissionInfo permissionInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return fy0a_2.fy0a(permissionInfo);
        } else {
            // Example: a protectionLevel of 0x12 gives a base of 0x12 & 0xf = 0x2, and the other
            // method returns 0x10 for the same value.
            return permissionInfo.protectionLevel & 0xf;
        }
    }

    /**
     * Gets all protection flags for this permission.
     *
     * @param permissionInfo permission to check.
     */
    @lint.LintSuppress(value = "WrongConstant")
    public static int fy9b(@NonNull PermissionInfo permissionInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return fy0a_2.fy9b(permissionInfo);
        } else {
            // This complements the base mask, so for the same value base | flags gives back the
            // original protectionLevel, and the two never share a bit.
            return permissionInfo.protectionLevel & ~0xf;
        }
    }

    @RequiresApi(28)
    static class fy0a_2 {
        private fy0a_2() {
        }

        @androidx.annotation.DoNotInline
        static int fy0a(PermissionInfo permissionInfo) {
            return permissionInfo.getProtection();
        }

        @androidx.annotation.DoNotInline
        static int fy9b(PermissionInfo permissionInfo) {
            return permissionInfo.getProtectionFlags();
        }
    }
}

package billing;

import androidx.annotation.NonNull;

/**
 * Identifiers of the billing library.
 */
public final class BillingConstants {

    /**
     * The package name of the billing library.
     */
    @NonNull
    public static final String PACKAGE_NAME = "com.android.billingclient";

    /**
     * The version name of the billing library.
     */
    @NonNull
    public static final String VERSION_NAME = "8.0.0";
}

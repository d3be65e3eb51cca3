/*
 * Source-retention annotation whose two string constants name the in-app and subscription product
 * types.
 */
package billing.types;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SKU/product type definitions.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SkuType {
    @NonNull
    String INAPP = "inapp";

    @NonNull
    String SUBS = "subs";
}

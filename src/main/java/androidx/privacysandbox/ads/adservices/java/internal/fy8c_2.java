package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.annotation.RestrictTo;

/** Empty interface. */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface fy8c_2 {}

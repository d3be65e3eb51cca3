package androidx.privacysandbox.ads.adservices.internal;

import androidx.annotation.RestrictTo;

/** Empty interface. */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface fy8c_2 {}

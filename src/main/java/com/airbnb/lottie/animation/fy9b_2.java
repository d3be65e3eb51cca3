/*
 * Empty package-private interface, restricted by RestrictTo to its own library.
 */
package com.airbnb.lottie.animation;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
interface fy9b_2 {
}

/*
 * Swaps a FirebaseAnalytics instance into the holder in AnalyticsKt while block runs, under that
 * holder's lock.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.AnalyticsKt

object AnalyticsHelper {
    @JvmStatic
    fun withAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
        synchronized(AnalyticsKt.getLOCK()) {
            val previous = AnalyticsKt.getANALYTICS()
            AnalyticsKt.setANALYTICS(analytics)
            try {
                block()
            } finally {
                // Puts the prior instance back even when block throws.
                AnalyticsKt.setANALYTICS(previous)
            }
        }
    }
}

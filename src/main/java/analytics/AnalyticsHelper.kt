package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.fy0a_2

object AnalyticsHelper {
    @JvmStatic
    fun withAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
        // Callers run one at a time under this lock, block included.
        synchronized(fy0a_2.fy8c()) {
            val previous = fy0a_2.fy0a()
            fy0a_2.fybe(analytics)
            try {
                block()
            } finally {
                // Runs even if block throws, passing back the earlier value.
                fy0a_2.fybe(previous)
            }
        }
    }
}

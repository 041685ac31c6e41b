// Stand-in for TrueTime (com.instacart:truetime-android, not served): it asks no NTP server; sync() takes the
// machine's clock as the true time.
package com.instacart.truetime.time

import java.util.Date

class TrueTimeImpl {
    /** The machine's clock at the last sync, 0 before the first. */
    @Volatile
    var syncedAt: Long = 0L
        private set

    /** The true time; with no NTP server asked, the machine's clock (also before the first sync). */
    fun nowSafely(): Date = Date()

    fun sync() {
        syncedAt = System.currentTimeMillis()
    }
}

// Stand-in for TrueTime (com.instacart:truetime-android, not served): it asks no NTP server; sync() takes the
// machine's clock as the true time.
package com.instacart.truetime.time

class TrueTimeImpl {
    /** The machine's clock at the last sync, 0 before the first. */
    @Volatile
    var syncedAt: Long = 0L
        private set

    fun sync() {
        syncedAt = System.currentTimeMillis()
    }
}

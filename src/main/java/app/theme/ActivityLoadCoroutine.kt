/*
 * Runs the activity's flexible update check from a suspending entry point.
 */
package app.theme

import ws.loops.app.core.LoopsActivity

class ActivityLoadCoroutine(private val activity: LoopsActivity) {
    suspend fun run() {
        activity.checkForFlexibleUpdate()
    }
}

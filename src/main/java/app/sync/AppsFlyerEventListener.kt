/*
 * Logs the result of one AppsFlyer event request; the event name appears in the success message
 * only, not in errors.
 */
package app.sync

import com.appsflyer.attribution.AppsFlyerRequestListener
import logging2.AppLogger

class AppsFlyerEventListener(private val eventName: String) : AppsFlyerRequestListener {
    override fun onSuccess() {
        AppLogger.debug("AppsFlyer event $eventName logged successfully")
    }

    override fun onError(errorCode: Int, description: String) {
        AppLogger.error("AppsFlyer error ($errorCode): $description")
    }
}

/*
 * Logs the outcome of the AppsFlyer SDK start request, with the error code and description on
 * failure.
 */
package app.sync

import com.appsflyer.attribution.AppsFlyerRequestListener
import logging2.AppLogger

class AppsFlyerStartListener : AppsFlyerRequestListener {
    override fun onSuccess() {
        AppLogger.debug("AppsFlyer started successfully")
    }

    override fun onError(errorCode: Int, description: String) {
        AppLogger.error("AppsFlyer error ($errorCode): $description")
    }
}

// Stand-in for the AppsFlyer attribution SDK (not served; an ad-attribution service): it keeps this device's
// attribution state (dev key, customer id, uninstall token, started or not) and the events logged, and sends
// nothing. Each request is answered as done.
package com.appsflyer

import android.content.Context
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var conversionListener: AppsFlyerConversionListener? = null
        private set
    var customerUserId: String? = null
        private set
    var uninstallToken: String? = null
        private set
    var isStarted = false
        private set
    var debugLog = false
        private set

    /** The events logged so far, by name with their values, in order. */
    val loggedEvents = ArrayList<Pair<String, Map<String, Any?>>>()

    fun setDebugLog(enabled: Boolean) {
        debugLog = enabled
    }

    fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        devKey = key
        conversionListener = listener
        return this
    }

    fun start(context: Context, key: String, listener: AppsFlyerRequestListener?) {
        devKey = key
        isStarted = true
        listener?.onSuccess()
    }

    fun setCustomerIdAndLogSession(id: String, context: Context) {
        customerUserId = id
    }

    fun updateServerUninstallToken(context: Context, token: String) {
        uninstallToken = token
    }

    fun logEvent(context: Context, name: String, values: Map<String, Any?>?, listener: AppsFlyerRequestListener?) {
        synchronized(loggedEvents) { loggedEvents.add(name to values.orEmpty()) }
        listener?.onSuccess()
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}

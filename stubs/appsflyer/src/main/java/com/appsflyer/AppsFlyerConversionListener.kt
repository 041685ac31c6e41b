// Stand-in for the AppsFlyer attribution SDK (not served; an ad-attribution service): told the install's
// attribution. The stand-in has no attribution server, so nothing calls it.
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(params: Map<String, Any?>?)

    fun onConversionDataFail(error: String?)

    fun onAppOpenAttribution(params: Map<String, String>?)

    fun onAttributionFailure(error: String?)
}

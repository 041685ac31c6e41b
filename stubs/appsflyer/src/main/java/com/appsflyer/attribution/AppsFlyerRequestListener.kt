// Stand-in for the AppsFlyer attribution SDK (not served; an ad-attribution service): told how a request went.
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()

    fun onError(errorCode: Int, description: String)
}

/*
 * Handles AppsFlyer attribution callbacks and acts only on a non-organic conversion. Its payload
 * is stored as string campaign params in the tracker's preferences, sent to FacebookTracker on the
 * tracker's initialize scope, and then metrics are flushed; the failure callbacks only log.
 */
package app.sync

import metrics.MetricsProvider
import com.appsflyer.AppsFlyerConversionListener
import kotlinx.coroutines.launch
import logging2.AppLogger

class AppsFlyerConversionListener2(private val service: AppsFlyerTracker) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(params: Map<String, Any?>?) {
        AppLogger.debug("conversion params: $params")
        // Any af_status other than exactly "Non-organic", such as "Organic" or a missing key, ends
        // here.
        if (params == null || params["af_status"] != "Non-organic") return

        AppLogger.warn("Non-organic install detected ${service.preferences.getOrCreateUuid()}: $params", Exception())
        // toString turns a null value into the text "null".
        val campaignParams = params.mapValues { (_, value) -> value.toString() }
        AppLogger.warn("campaign params ${service.preferences.getOrCreateUuid()}: $campaignParams", Exception())

        val existingParams = service.preferences.getCampaignParams()
        // Clears the conversion-data-set flag only when earlier params exist and differ; a first
        // save leaves it as it was.
        if (existingParams != null && existingParams != campaignParams) {
            service.preferences.setConversionDataSet(false)
        }

        runCatching {
            service.preferences.setCampaignParams(campaignParams)
        }.onFailure {
            AppLogger.error("Failed to set campaign params", it)
        }

        // Runs asynchronously, so the flush below can happen before the Facebook update finishes.
        service.initialize.launch {
            val result = app.facebook.FacebookTracker.track { it.setCampaignParams(campaignParams) }

            result.onFailure {
                AppLogger.error("failed to update campaign params", it)
            }
        }
        MetricsProvider.Companion.flushMetrics(service.metricsProvider)
    }

    override fun onAttributionFailure(error: String?) {
        AppLogger.error("onAttributionFailure: $error")
    }

    override fun onAppOpenAttribution(params: Map<String, String>?) {
        AppLogger.debug("onAppOpenAttribution: $params")
    }

    override fun onConversionDataFail(error: String?) {
        AppLogger.error("onConversionDataFail: $error")
    }
}

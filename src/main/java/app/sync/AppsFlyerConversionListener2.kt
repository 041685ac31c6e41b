package app.sync

import app.metrics.MetricsProvider
import com.appsflyer.AppsFlyerConversionListener
import kotlinx.coroutines.launch
import logging2.AppLogger

class AppsFlyerConversionListener2(private val service: AppsFlyerTracker) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(params: Map<String, Any?>?) {
        AppLogger.d("conversion params: $params")
        // Only non-organic installs continue. Null params or any other status are ignored.
        if (params == null || params["af_status"] != "Non-organic") return

        // The new Exception() is passed only to attach a stack trace to the log.
        AppLogger.w("Non-organic install detected ${service.userPreferencesRepository.getOrCreateUuid()}: $params", Exception())
        // Values are stringified, so null values become "null".
        val campaignParams = params.mapValues { (_, value) -> value.toString() }
        AppLogger.w("campaign params ${service.userPreferencesRepository.getOrCreateUuid()}: $campaignParams", Exception())

        val existingParams = service.userPreferencesRepository.getCampaignParams()
        // Changed params clear the conversion-data flag; params stored for the first time leave it
        // as it is.
        if (existingParams != null && existingParams != campaignParams) {
            service.userPreferencesRepository.setConversionDataSet(false)
        }

        // A storage failure is only logged; the Facebook update and the metrics flush still run.
        runCatching {
            service.userPreferencesRepository.setCampaignParams(campaignParams)
        }.onFailure {
            AppLogger.e("Failed to set campaign params", it)
        }

        service.initialize.launch {
            val result = app.facebook.FacebookTracker.track { it.setCampaignParams(campaignParams) }

            result.onFailure {
                AppLogger.e("failed to update campaign params", it)
            }
        }
        MetricsProvider.Companion.flushMetrics(service.metricsProvider)
    }

    override fun onAttributionFailure(error: String?) {
        AppLogger.e("onAttributionFailure: $error")
    }

    override fun onAppOpenAttribution(params: Map<String, String>?) {
        AppLogger.d("onAppOpenAttribution: $params")
    }

    override fun onConversionDataFail(error: String?) {
        AppLogger.e("onConversionDataFail: $error")
    }
}

package ws.loops.app.viewModel.editOrganization

import app.model2.Organization
import app.navigation2.NavigationManager
import kotlinx.coroutines.CoroutineScope
import metrics.AnalyticsEvent
import metrics.MetricsProvider

/** What the edit organization screen shows of the organization: its title and logo. */
val Organization.customization: Organization get() = this

/** reportMetric under the name the edit organization screen calls it by. */
fun MetricsProvider.logEvent(event: AnalyticsEvent, params: Map<analytics.AnalyticsParam, String>?) = reportMetric(event, params)

/** The result that a screen above saves under [key] (the cropped picture's uri), handed to [onResult]. */
@Suppress("UNCHECKED_CAST")
fun <T> NavigationManager.handle(scope: CoroutineScope, key: String, onResult: (T?) -> Unit) =
    observeResult(scope, key) { onResult(it as T?) }

/*
 * Backs the country picker. It offers the device's current calling code and the calling-code
 * countries reordered by country name. It also keeps a search query whose every change is mapped
 * through CountryFilterCollector into filteredCountries, held in viewModelScope. Entering the
 * screen reports a metric and the onboarding step, and goBack uses the base's navigateBack.
 */
package ws.loops.app.viewModel.onboarding.phone

import android.content.Context
import app.auth.OnboardingListener
import app.media2.CountryCodeUtil
import app.navigation2.NavigationManager
import app.onboarding.phone.CountryFilterCollector
import app.sync.ActivityProvider
import androidx.lifecycle.viewModelScope
import flows.stateInViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.coroutines.BaseActivityViewModel

class CountryPickerViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    metricsProvider: MetricsProvider,
    usageProvider: OnboardingListener
): BaseActivityViewModel(context, activityProvider, navigator) {

    val countryCode = CountryCodeUtil.getCurrentCallingCode(context)
    val countriesByName = CountryCodeUtil.callingCodeCountries.let {
        // associate builds a LinkedHashMap, so the map keeps the order of the sort by name rather
        // than by key. Keys stay unique because they come from an existing map.
        it.entries.sortedBy { entry -> entry.value.name }.associate { entry -> entry.key to entry.value }
    }

    val query = MutableStateFlow("")
    /**
     * emptyMap() is passed as the initial value, so readers see no countries until the first query
     * value has been mapped.
     */
    val filteredCountries = query.map(CountryFilterCollector(this)::invoke)
        .stateInViewModel(viewModelScope, emptyMap())

    init {
        val event = AnalyticsEvent.OnboardingCountryPickerScreenEntered
        metricsProvider.reportMetric(event, null)
        usageProvider.onStepShown(event)
    }

    fun onSearchQueryChanged(text: String) {
        query.value = text
    }

    fun goBack() = navigateBack()
}

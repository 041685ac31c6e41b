package ws.loops.app.viewModel.onboarding.phone

import android.content.Context
import app.auth.OnboardingListener
import app.media2.CountryCodeUtil
import app.navigation2.NavigationManager
import app.onboarding.phone.CountryFilterCollector
import app.sync.ActivityProvider
import bg.b_2
import Dd.X_2
import Dd.Y_2
import java.io.Serializable
import metrics.AnalyticsEvent
import metrics.MetricsProvider
import app.coroutines4.H0_2
import O1.e_2
import app.dispatch3.O_2
import app.coroutines.BaseActivityViewModel

class CountryPickerViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    metricsProvider: MetricsProvider,
    usageProvider: OnboardingListener
): BaseActivityViewModel(context, activityProvider, navigator) {

    /**
     * The current calling code is read once, when the view model is built.
     */
    val countryCode = CountryCodeUtil.getCurrentCallingCode(context)
    /**
     * The country list is prepared once at construction, not on each query.
     */
    val countriesByName = CountryCodeUtil.getCallingCodeCountries().let {
        X_2.d(it, O_2(O_2(e_2(this, 10), 5), 6))
    }

    val query = H0_2.c("")
    /**
     * The filtered list is derived from query through CountryFilterCollector and lives in this
     * view model's scope.
     */
    val filteredCountries = U5.b_2.B0(
        query,
        b_2.L(this),
        Y_2.e() as Serializable,
        CountryFilterCollector(this, null),
    )

    init {
        val event = AnalyticsEvent.OnboardingCountryPickerScreenEntered
        metricsProvider.reportMetric(event, null)
        usageProvider.onStepShown(event)
    }
}

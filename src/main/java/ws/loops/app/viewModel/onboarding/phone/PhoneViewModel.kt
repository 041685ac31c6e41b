package ws.loops.app.viewModel.onboarding.phone

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.media2.CountryCodeUtil
import app.media2.PhoneNumberChecker
import app.onboarding.phone.PhoneFilterCollector
import app.onboarding.phone.RequestCodeCollector
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.sync.UserDeactivationProvider
import app.theme.AuthManager
import C.t_2
import bg.b_2
import Dd.X_2
import Dd.Y_2
import java.io.Serializable
import logging2.AppLogger
import metrics.AnalyticsEvent
import metrics.MetricsProvider
import app.coroutines4.H0_2
import O1.e_2
import app.dispatch3.O_2
import pa.c_2
import ws.loops.app.R

class PhoneViewModel(
    context: Context,
    private val dispatcherProvider: DispatcherProvider,
    private val identity: AuthManager,
    private val metricsProvider: MetricsProvider,
    userDeactivationProvider: UserDeactivationProvider,
    usageProvider: OnboardingListener,
    private val phoneNumberFormatter: PhoneNumberChecker,
    interfaceProvider: OnboardingDependencies
): OnboardingBaseViewModel(interfaceProvider) {

    val defaultCountryCode = CountryCodeUtil.getCurrentCallingCode(context)
    /**
     * Starts at the device's current calling code. onPhoneChanged reads the current value on every
     * call.
     */
    val countryCodeState = H0_2.c(defaultCountryCode)
    val countriesByName = CountryCodeUtil.getCallingCodeCountries().let {
        X_2.d(it, O_2(O_2(e_2(this, 11), 7), 8))
    }

    val searchQuery = H0_2.c("")
    val filteredCountries = U5.b_2.B0(
        H0_2.c(""),
        b_2.L(this),
        Y_2.e() as Serializable,
        PhoneFilterCollector(this, null),
    )

    init {
        val event = AnalyticsEvent.OnboardingPhoneScreenEntered
        metricsProvider.reportMetric(event, null)
        usageProvider.onStepShown(event)

        // Each entry to this screen resets the deactivated flag to false, so an earlier
        // deactivation does not carry past this point.
        AppLogger.log("clear user deactivated")
        // Compare-and-set until the new value is stored
        do {
            val wasDeactivated = userDeactivationProvider.deactivatedState.value
        } while (!userDeactivationProvider.deactivatedState.k(wasDeactivated, false))
    }

    fun onPhoneChanged(phoneNumber: String, isManual: Boolean) {
        val event = when (isManual) {
            true -> AnalyticsEvent.OnboardingPhoneManualFill
            false -> AnalyticsEvent.OnboardingPhoneAutoFill
        }
        metricsProvider.reportMetric(event, null)

        // The calling code is prepended as is, e.g. "+44" + "7700900123" gives "+447700900123".
        val fullNumber = countryCodeState.value + phoneNumber
        val formattedNumber = phoneNumberFormatter.formatInternational(fullNumber)
        if (formattedNumber != null) {
            // "+44" becomes 44. A code with no digits after the plus throws NumberFormatException.
            val countryCode = countryCodeState.value.trimStart('+').toInt()
            val util = PhoneNumberChecker.phoneUtil
            val parsedNumber = util.q(formattedNumber, util.j(countryCode))
            val regionCode = util.k(parsedNumber)
            val countryCodeNumber = parsedNumber.a
            val metadata = util.f(countryCodeNumber, regionCode)

            // Check the parsed number against the metadata of its region
            if (metadata != null) {
                var matchesRegion = true
                // For region "001" the region check is skipped, and the number passes on metadata
                // alone.
                if ("001" != regionCode) {
                    val regionMetadata = util.e(regionCode)
                        ?: throw IllegalArgumentException("Invalid region code: $regionCode")
                    matchesRegion = countryCodeNumber == regionMetadata.K0
                }
                // Loading is set before the request launches, and the return keeps the error path
                // below from running.
                if (matchesRegion && util.i(metadata, c_2.g(parsedNumber)) != 12) {
                    do {
                        val wasLoading = isLoading.value
                    } while (!isLoading.k(wasLoading, true))
                    t_2.x1(
                        b_2.L(this),
                        app.jobs.X_2.a,
                        null,
                        RequestCodeCollector(this, formattedNumber, null),
                        2
                    )
                    return
                }
            }
        }

        // Reached when formatting fails, metadata is null, the region does not match, or the check
        // returns 12. The dialog shows the full number as built above.
        metricsProvider.reportError(AnalyticsEvent.OnboardingPhoneError, "Failed to format $fullNumber")
        val message = context.getString(R.string.andro_something_went_wrong)
        errorDialog(
            message,
            formatString(R.string.andro_something_went_wrong_suggestion, fullNumber)
        )
    }
}

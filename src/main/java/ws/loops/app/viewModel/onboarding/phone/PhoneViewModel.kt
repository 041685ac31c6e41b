package ws.loops.app.viewModel.onboarding.phone

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.channel.ErrorMessage
import app.navigation.CountryPickerDestination
import app.media2.CountryCodeUtil
import app.media2.PhoneNumberChecker
import app.onboarding.phone.PhoneFilterCollector
import app.onboarding.phone.RequestCodeCollector
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.sync.UserDeactivationProvider
import app.theme.AuthManager
import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ramcosta.composedestinations.result.NavResult
import flows.stateInViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging2.AppLogger
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import ws.loops.app.R

class PhoneViewModel(
    context: Context,
    private val dispatcherProvider: DispatcherProvider,
    val identity: AuthManager,
    val metricsProvider: MetricsProvider,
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
    val countryCodeState = MutableStateFlow(defaultCountryCode)
    val countriesByName = CountryCodeUtil.callingCodeCountries.let {
        it.entries.sortedBy { entry -> entry.value.name }.associate { entry -> entry.key to entry.value }
    }

    val searchQuery = MutableStateFlow("")
    val filteredCountries = searchQuery.map(PhoneFilterCollector(this)::invoke)
        .stateInViewModel(viewModelScope, emptyMap())

    init {
        val event = AnalyticsEvent.OnboardingPhoneScreenEntered
        metricsProvider.reportMetric(event, null)
        usageProvider.onStepShown(event)

        // Each entry to this screen resets the deactivated flag to false, so an earlier
        // deactivation does not carry past this point.
        AppLogger.info("clear user deactivated")
        // Compare-and-set until the new value is stored
        do {
            val wasDeactivated = userDeactivationProvider.deactivatedState.value
        } while (!userDeactivationProvider.deactivatedState.compareAndSet(wasDeactivated, false))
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
            val util = PhoneNumberUtil.getInstance()
            val parsedNumber = util.parse(formattedNumber, util.getRegionCodeForCountryCode(countryCode))
            val regionCode = util.getRegionCodeForNumber(parsedNumber)

            // Checks the parsed number against the metadata of its region (for region "001" on
            // metadata alone) and that its type is known.
            if (util.isValidNumberForRegion(parsedNumber, regionCode)) {
                // Loading is set before the request launches, and the return keeps the error path
                // below from running.
                do {
                    val wasLoading = isLoading.value
                } while (!isLoading.compareAndSet(wasLoading, true))
                viewModelScope.launch(dispatcherProvider.io) {
                    RequestCodeCollector(this@PhoneViewModel, formattedNumber)(this)
                }
                return
            }
        }

        // Reached when formatting fails, metadata is null, the region does not match, or the check
        // returns 12. The dialog shows the full number as built above.
        metricsProvider.reportError(AnalyticsEvent.OnboardingPhoneError, "Failed to format $fullNumber")
        val message = context.getString(R.string.andro_something_went_wrong)
        showErrorDialog(
            message,
            getFormattedString(R.string.andro_something_went_wrong_suggestion, fullNumber)
        )
    }

    // The phone screen's members: the country code and number it shows, the base's error dialog as its error, and
    // its actions (sending the number is onPhoneChanged's request of a code).

    /** The calling code in front of the number; the country picker's choice replaces it. */
    val selectedCountryCode: StateFlow<String> get() = countryCodeState

    /** The number as typed, without the calling code. */
    val phoneNumber = MutableStateFlow("")

    /** Send is offered once a number is typed; its check is onPhoneChanged's (the error dialog). */
    val isPhoneValid: StateFlow<Boolean> = phoneNumber.map { it.isNotBlank() }
        .stateInViewModel(viewModelScope, false)

    /** Each calling code with its country's flag. */
    val countryDataMap: StateFlow<Map<String, String>> = filteredCountries.map { countries -> countries.mapValues { it.value.flag.orEmpty() } }
        .stateInViewModel(viewModelScope, emptyMap())

    val error: StateFlow<ErrorMessage?> = errorDialog.map { dialog ->
        dialog?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) }
    }.stateInViewModel(viewModelScope, null)

    fun onPhoneNumberChanged(number: String) {
        phoneNumber.value = number
    }

    /** A number the keyboard's autofill gave is sent at once. */
    fun onAutoFillClicked(number: String) {
        phoneNumber.value = number
        onPhoneChanged(number, false)
    }

    fun onSendButtonPressed(number: String, isManual: Boolean = true) = onPhoneChanged(number, isManual)

    /** Opens the country picker, whose chosen calling code comes back through [onNavResult]. */
    fun onSearchClicked() = navigator.navigate(CountryPickerDestination)

    fun onNavResult(result: NavResult<String>) {
        if (result is NavResult.Value) countryCodeState.value = result.value
    }

    fun onSendLogsAction() = sendLogsViaEmail()
}

package app.onboarding4

import destinations.CompanyNameScreenDestination
import destinations.WorkingHoursScreenDestination
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

// The five jobs JoinCompanyViewModel starts, in the form it launches them: a coroutine block (the continuation
// argument of that form is unused).

/** Waits for the join request's approval (the approved organization stored), then goes on once it validates. */
fun CollectEmailFlow(viewModel: JoinCompanyViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.dataStore.pendingOrganizationId().filterNotNull().filter { it.isNotBlank() }.distinctUntilChanged()
        .collect { viewModel.continueIfValid(showFailure = true) }
}

/** A rejected join request (the rejected organization stored) sends the user on to name a company of their own. */
fun CollectAlternateFlow(viewModel: JoinCompanyViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.dataStore.rejectedOrganizationId().filterNotNull().filter { it.isNotBlank() }.distinctUntilChanged()
        .collect { viewModel.goToNextScreen(CompanyNameScreenDestination) }
}

/** Prefills the onboarding phone number and email from the sign-in claims where none is stored yet. */
fun ClaimsPrefill(viewModel: JoinCompanyViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    try {
        val claims = viewModel.firebaseToken.claims.first()
        val dataStore = viewModel.dataStore
        if (dataStore.getOnboardingPhoneNumber().isEmpty()) {
            (claims["phone_number"] as? String)?.let { dataStore.setOnboardingPhoneNumber(it) }
        }
        if (dataStore.getOnboardingEmail().isEmpty()) {
            (claims["custom_email"] as? String)?.let { dataStore.setOnboardingEmail(it) }
        }
    } catch (error: Throwable) {
        AppLogger.log.error("failed to get claims", error)
    }
}

/** An organization that is already valid (the request was approved before) goes straight on; failures are only logged. */
fun ValidateOrganizationJob(viewModel: JoinCompanyViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.continueIfValid(showFailure = false)
}

/** Loads the organizations the user may join (a reload); a failure is only logged. */
fun LoadAvailableOrganizations(viewModel: JoinCompanyViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.availableOrganizationsProvider.fetchAvailableOrganizations(true).onFailure {
        AppLogger.log.error("failed to get available organizations", it)
    }
}

/** Validates the organization: valid goes on to the working hours setup; otherwise the failure shows when asked. */
private suspend fun JoinCompanyViewModel.continueIfValid(showFailure: Boolean) {
    runCatching { validateOrganization().getOrThrow() }
        .onSuccess { response ->
            if (response.valid) {
                goToNextScreen(WorkingHoursScreenDestination(true))
            } else if (showFailure) {
                AppLogger.log.warn("organization is not valid after approval")
                showMessageResource(R.string.join_company_screen_failed)
            }
        }
        .onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.log.error("failed to validate organization", error)
            if (showFailure) showMessageResource(R.string.join_company_screen_failed)
        }
}

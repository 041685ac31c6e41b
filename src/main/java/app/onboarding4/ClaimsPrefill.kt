/*
 * Copies phone_number and custom_email from the first emitted claims map into onboarding
 * preferences, but only for inputs that are still empty; a claim that is missing or not a String
 * is skipped by the safe cast.
 */
package app.onboarding4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import logging2.AppLogger
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class ClaimsPrefill(
    private val viewModel: JoinCompanyViewModel
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val claims = viewModel.organizationsHolder.organizationsState.first()
            // Only prefill inputs the user has not filled in yet.
            if (viewModel.phoneNumberInput.flow.value.isEmpty()) {
                (claims["phone_number"] as? String)?.let { viewModel.userPreferences.setOnboardingPhoneNumber(it) }
            }
            if (viewModel.customEmailInput.flow.value.isEmpty()) {
                (claims["custom_email"] as? String)?.let { viewModel.userPreferences.setOnboardingEmail(it) }
            }
        } catch (error: Throwable) {
            // Errors are logged and not rethrown, so a failed prefill never stops the caller.
            AppLogger.log.error("failed to get claims", error)
        }
    }
}

/*
 * Creates the organization from the entered name and logo file, then records onboarding flags,
 * validates, refreshes the form and moves to the next screen. Any failure other than cancellation
 * is reported, logged, shown as a generic error message, and clears loading.
 */
package app.onboarding.companyForm

import analytics2.AnalyticsEvent
import app.auth.OnboardingBusinessCompanyCreated
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import java.io.File
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel

internal suspend fun createOrganization(model: CompanyFormViewModel) {
    try {
        val logoFile = File(model.companyLogo)
        // getOrThrow sends a failed result to the catch below, so the logo file is deleted only
        // after a successful create.
        model.organizationEndpoint.create(logoFile, model.companyName).getOrThrow()
        logoFile.delete()

        val dataStore = model.dataStore
        val userDetailsFromPremium = dataStore.getCompanyOnboardingUsageDetailsOnce()
        // The event fires only when all three usage flags are true.
        if (
            userDetailsFromPremium.isBusinessEmail && userDetailsFromPremium.isNamedWorkspace &&
            userDetailsFromPremium.isUserPhotoFromSuggestion
        ) {
            model.usage.onEventEmitted(OnboardingBusinessCompanyCreated.INSTANCE)
        }
        val preferences = model.preferences
        preferences.setBusinessCompany(userDetailsFromPremium.isBusinessEmail)
        preferences.markOnboardingNewWorkspace()
        // Mark this user as the company creator
        preferences.markAsCompanyCreator()
        model.validateOrganization().getOrThrow()
        val logoField = model.logoField
        model.preferences.setOnboardingCompanyFormData(logoField.value)
        model.preferences.setSubmitOnboardingQuiz(true)

        model.forms.refreshForm()
        model.isLoading.update { false }
        model.goToNextScreen(null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        model.metrics.reportMetric(AnalyticsEvent.OnboardingCompanyFormError, null)
        AppLogger.logger.error("Failed to create organization", e)
        model.showMessageResource(R.string.something_wrong)
        model.isLoading.update { false }
    }
}

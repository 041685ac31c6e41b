/*
 * Prepares the account: signs out, records the profile creation time, loads the current account's
 * favorites into the view model, then marks account creation as under way. Any failure except
 * cancellation stops loading, reports and logs the error, and shows a generic dialog.
 */
package jaldenix

import analytics.AnalyticsEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import com.bumptech.glide.d_2
import app.auth.DateUtils
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel

class PreparingAccountCreateAccount(
    private val viewModel: PreparingAccountViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            AppLogger.instance.debug("connecting to database from preparing account")

            // getOrThrow turns a failed sign-out into an exception, so the catch block handles it.
            viewModel.identity.signOut(viewModel.context, false).getOrThrow()
            viewModel.preferences.setProfileCreationTime(DateUtils.nowMillis(), d_2.c ?: "")

            val client = viewModel.authProviderFactory.get().getCurrentAccount().getFavorites()

            // A failed favorites lookup is logged and treated as no favorites, so account
            // preparation continues.
            viewModel.favorites.addAll(
                client.getOrElse {
                    AppLogger.instance.errorWithThrowable("Failed to get favorites", it)
                    emptyList()
                },
            )
            // This flag drives PreparingAccountReadinessObserver. Setting it after the favorites
            // are added means the navigator reads the complete list.
            viewModel.isCreatingAccount.update { true }
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // showing the error dialog.
            if (e is CancellationException) throw e
            viewModel.isLoading.update { false }
            viewModel.metricsProvider.reportError(
                AnalyticsEvent.OnboardingJaldeNixError,
                "Failed to create account",
            )
            AppLogger.instance.errorWithThrowable("Failed to create account", e)
            viewModel.showErrorDialog(
                viewModel.getStringResource(R.string.title_oops),
                viewModel.getStringResource(R.string.text_preparing_acount_generic_error),
            )
        }
    }
}

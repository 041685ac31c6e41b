/*
 * A zero-argument click callback that picks one onboarding view model action by the integer kind.
 * Kinds 0 to 3 treat the receiver as an InviteContactsViewModel, 4 to 6 as an
 * InviteWorkmatesViewModel, 7 as an InvitesReadyViewModel, and any other value as a
 * NetworkReadyViewModel. Each branch casts the receiver, so a kind paired with the wrong view
 * model throws ClassCastException when clicked.
 */
package app.compose

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.navigation.SkipInviteBottomSheetDestination
import app.onboarding3.OnboardingBaseViewModel
import contactinvite.InvitesReadyOnboardingCoroutine
import contactinvite.NetworkReadyOnboardingCoroutine
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel
import ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel
import ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel

public class InviteClickAction(
    private val receiver: OnboardingBaseViewModel,
    public val kind: Int
) : () -> Unit {
    override fun invoke() {
        // invoke holds no logic of its own, so the callback and a direct performAction call behave
        // the same.
        performAction()
    }

    fun performAction() {
        when (kind) {
            0 -> with(receiver as InviteContactsViewModel) { onSendLogsAction() }
            1 -> {
                with(receiver as InviteContactsViewModel) {
                    // Kind 1 only records the decline event; it neither navigates nor proceeds.
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingInviteContactsScreenDeclineClicked, null)
                }
            }
            2 -> {
                with(receiver as InviteContactsViewModel) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingInviteContactsScreenNextClicked, null)
                    // Contacts pass true to proceed, while the workmates branch (kind 4) passes
                    // false.
                    proceed(true)
                }
            }
            3 -> {
                with(receiver as InviteContactsViewModel) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingInviteContactsScreenSkipClicked, null)
                    navigationManager.navigate(SkipInviteBottomSheetDestination)
                }
            }
            4 -> {
                with(receiver as InviteWorkmatesViewModel) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesInviteNextClicked, null)
                    proceed(false)
                }
            }
            5 -> {
                with(receiver as InviteWorkmatesViewModel) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesInviteNextClicked, null)
                    navigationManager.navigate(SkipInviteBottomSheetDestination)
                }
            }
            6 -> with(receiver as InviteWorkmatesViewModel) { onSendLogsAction() }
            7 -> {
                with(receiver as InvitesReadyViewModel) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesWelcomeNextClicked, null)
                    // The completion coroutine runs on the Default dispatcher inside
                    // viewModelScope, so it is cancelled when the view model is cleared; this@with
                    // hands it the view model, not the coroutine scope.
                    viewModelScope.launch(dispatcherProvider.Default) { InvitesReadyOnboardingCoroutine(this@with) }
                }
            }
            else -> {
                // Reached for any kind other than 0 to 7, negatives included.
                with(receiver as NetworkReadyViewModel) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesWelcomeNextClicked, null)
                    viewModelScope.launch(dispatcherProvider.Default) { NetworkReadyOnboardingCoroutine(this@with) }
                }
            }
        }
    }
}

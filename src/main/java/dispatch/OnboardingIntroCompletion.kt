/*
 * Finishes the onboarding intro. It reports the metric and marks the intro complete right away,
 * then gets or creates the AI channel on the default dispatcher. On success it records the AI chat
 * result and navigates to the channel; on failure it shows an error, records ChatWithLoops and
 * navigates back to the intro.
 */
package dispatch

import androidx.lifecycle.viewModelScope
import app.aidl.AnalyticsEvent
import kotlinx.coroutines.launch
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.intro.IntroViewModel

internal fun IntroViewModel.onboardingIntroCompletion() {
    analytics.reportMetric(AnalyticsEvent.OnboardingIntroCompleted, data = null)
    preferences.setIntroCompleted(true)

    viewModelScope
        .launch(dispatcherProvider.Default) {
            onboardingRepository
                .getOrCreateAiChannel()
                .fold(
                    onSuccess = { channel ->
                        aiChosen = true
                        result = OnboardingResult.ChatFromOnboarding(aiChatId)
                        callbacks.handleNavigateToChat(channel.id)
                    },
                    onFailure = {
                        showError(R.string.message_error_ai_chat)
                        result = OnboardingResult.ChatWithLoops
                        callbacks.handleNavigateToIntro()
                    },
                )
        }
}

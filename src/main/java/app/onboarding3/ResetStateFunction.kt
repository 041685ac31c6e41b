/*
 * Clears the error dialog state by setting it to null.
 */
package app.onboarding3

import kotlinx.coroutines.flow.update

class ResetStateFunction(private val receiver: OnboardingBaseViewModel) {
    operator fun invoke() {
        receiver.errorDialog.update { null }
    }
}

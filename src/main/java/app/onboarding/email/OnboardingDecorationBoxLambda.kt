/*
 * Renders the email onboarding body inside a decoration box scope. The header is always drawn
 * first, and then the ordinal of the EmailState held in onBack picks a section. Ordinals 0 to 2
 * share LoginMethodSection and differ only in one Boolean argument. Ordinal 3 shows
 * SamlLoginSection with the submit and finish callbacks, and any other ordinal throws.
 */
package app.onboarding.email

import androidx.compose.runtime.Composable
import auth.AuthProvider
import components.OnboardingEmailHeader
import emailflow.EmailState
import forms.FormState
import n0.A_2

// Content of the onboarding decoration box, chosen by the current email step.
class OnboardingDecorationBoxLambda(
    val onBack: EmailState,
    val input: String,
    val onClick: Boolean,
    val provider: AuthProvider,
    val onEmailChanged: String,
    val text: FormState,
    val onDismiss: (String) -> Unit,
    val onMessageClick: (String) -> Unit,
    val onClearCallback: (String) -> Unit,
    val onSubmit: (String) -> Unit,
    val onFinish: () -> Unit
) {

    @Composable
    operator fun invoke(scope: A_2) {
        OnboardingEmailHeader()
        // Matching on ordinal ties each case to the declaration order of EmailState, so reordering
        // its constants changes which section is shown.
        when (onBack.ordinal) {
            // Ordinals 0 and 2 pass false as the eighth argument, and ordinal 1 below is the only
            // case that passes true.
            0, 2 -> {
                LoginMethodSection(
                    scope,
                    input,
                    onClick,
                    provider,
                    onEmailChanged,
                    text,
                    onDismiss,
                    false,
                    onMessageClick,
                    onClearCallback
                )
            }
            1 -> {
                LoginMethodSection(
                    scope,
                    input,
                    onClick,
                    provider,
                    onEmailChanged,
                    text,
                    onDismiss,
                    true,
                    onMessageClick,
                    onClearCallback
                )
            }
            3 -> {
                // The SAML section receives neither onClick, text nor onClearCallback, and it is
                // the only section given onSubmit and onFinish.
                SamlLoginSection(
                    scope,
                    input,
                    provider,
                    onEmailChanged,
                    onDismiss,
                    onMessageClick,
                    onSubmit,
                    onFinish
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

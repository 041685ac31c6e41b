/*
 * Wraps one of three EmailViewModel handlers as a one-argument String function, with the view
 * model bound as receiver. The branch's name and JVM signature go to FunctionReferenceImpl with
 * arity 1. invoke casts the receiver back and routes the string: branch 0 stores the email, branch
 * 1 stores it and then continues according to the current step, and any other branch starts SAML
 * login.
 */
package app.onboarding.email

import auth.AuthProvider
import emailflow.EmailState
import kotlin.jvm.internal.FunctionReferenceImpl
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

// Bound reference to one of the EmailViewModel string handlers, picked by branch.
class EmailViewModelStringRef(
    viewModel: EmailViewModel,
    val branch: Int
) : FunctionReferenceImpl(
    1, viewModel, EmailViewModel::class.java,
    methodName(branch), methodSignature(branch), 0
), (String) -> Unit {

    override fun invoke(value: String) {
        val emailViewModel = receiver as EmailViewModel
        when (branch) {
            0 -> {
                emailViewModel.onEmailChanged(value)
            }
            1 -> {
                // The email is stored first. In the SAML login step the value goes to SAML login;
                // otherwise the Email provider is chosen.
                emailViewModel.onEmailChanged(value)
                if (emailViewModel.onboardingStep.value == EmailState.SamlLogin) {
                    emailViewModel.onSAMLLoginClick(value)
                } else {
                    emailViewModel.selectLoginMethod(AuthProvider.Email)
                }
            }
            else -> {
                // Branch 2, and any value above it, passes the string straight to SAML login
                // without first storing it as the email.
                emailViewModel.onSAMLLoginClick(value)
            }
        }
    }

    companion object {
        private fun methodName(branch: Int): String {
            return when (branch) {
                1 -> "onAutoFillClicked"
                2 -> "onSAMLLoginClick"
                else -> "onEmailChanged"
            }
        }

        private fun methodSignature(branch: Int): String {
            return when (branch) {
                // (Ljava/lang/String;)V describes one String parameter and a void return, which
                // matches the arity 1 given above.
                1 -> "onAutoFillClicked(Ljava/lang/String;)V"
                2 -> "onSAMLLoginClick(Ljava/lang/String;)V"
                else -> "onEmailChanged(Ljava/lang/String;)V"
            }
        }
    }
}

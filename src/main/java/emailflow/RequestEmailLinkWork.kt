/*
 * Starts the personal-email check. ConnectEmailAction, given the received scope, is the success
 * path and ComposerEmpty handles errors.
 */
package emailflow

import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class RequestEmailLinkWork(
    private val viewModel: EmailViewModel,
    private val email: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.checkPersonalEmail(
            email,
            onSuccess = ConnectEmailAction(scope, viewModel, email),
            onError = ComposerEmpty(viewModel)
        )
    }
}

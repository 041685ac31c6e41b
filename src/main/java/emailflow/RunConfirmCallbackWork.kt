/*
 * Runs the pending confirm callback, then clears both callbacks so neither can fire again.
 */
package emailflow

import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class RunConfirmCallbackWork(
    private val viewModel: EmailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.onConfirmCallback?.invoke()
        viewModel.onDismissCallback = null
        viewModel.onConfirmCallback = null
    }
}

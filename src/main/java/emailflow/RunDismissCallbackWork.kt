/*
 * Runs the pending dismiss callback, then clears it and the confirm callback so neither fires
 * again.
 */
package emailflow

import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class RunDismissCallbackWork(
    private val viewModel: EmailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.onDismissCallback?.invoke()
        viewModel.onDismissCallback = null
        viewModel.onConfirmCallback = null
    }
}

/*
 * Lets an index act as a plain function: 0 calls onAnimationCompleted, and every other value,
 * negatives included, calls onSendLogsAction.
 */
package app.sync2

import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel

class PreparingAccountAction(
    private val viewModel: PreparingAccountViewModel,
    private val actionIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (actionIndex) {
            0 -> {
                viewModel.onAnimationCompleted()
            }
            else -> {
                viewModel.onSendLogsAction()
            }
        }
    }
}

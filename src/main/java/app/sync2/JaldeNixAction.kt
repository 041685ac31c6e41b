package app.sync2

import ws.loops.app.viewModel.onboarding.jaldeNix.JaldeNixViewModel

class JaldeNixAction(
    private val viewModel: JaldeNixViewModel,
    private val actionIndex: Int
) : () -> Unit {

    override fun invoke() {
        // Index 0 completes the animation; every other index, including negatives, sends logs.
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

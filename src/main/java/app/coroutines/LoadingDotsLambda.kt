/*
 * Animates a pending label until the coroutine is cancelled. Every 500 ms it writes the
 * settings_pending text plus a dot suffix into pendingChannelState, cycling through "", ".", "..",
 * "..." and back to "".
 */
package app.coroutines

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ws.loops.app.R
import ws.loops.app.viewModel.HomeViewModel

internal class LoadingDotsLambda(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val pendingMessage = viewModel.context.getString(R.string.settings_pending)
        var dots = ""
        while (true) {
            viewModel.pendingChannelState.update { "$pendingMessage${dots}" }
            delay(500)
            dots = if (dots.count() < 3) "$dots." else ""
        }
    }
}

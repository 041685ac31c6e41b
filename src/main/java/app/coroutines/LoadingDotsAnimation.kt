/*
 * Shows an animated loading label that cycles its trailing dots until the coroutine is cancelled.
 */
package app.coroutines

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ws.loops.app.R
import ws.loops.app.viewModel.AtomViewModel

suspend fun loadingDotsAnimation(viewModel: AtomViewModel) {
    val baseText = viewModel.context.getString(R.string.atom_loading_desc)
    var dots = ""
    viewModel.loadingText.apply {
        while (true) {
            update { baseText + dots }
            delay(500)
            // Dots go "", ".", "..", "...", then back to "", one step every 500 ms.
            dots = if (dots.length < 3) "$dots." else ""
        }
    }
}

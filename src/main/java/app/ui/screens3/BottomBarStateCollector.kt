/*
 * Wraps the endless collection of the model's profileUpdates so it can be launched as one
 * suspending call.
 */
package app.ui.screens3

import androidx.compose.runtime.MutableState
import app.animation.ProfileUpdateHandler
import ws.loops.app.viewModel.BottomBarViewModel

class BottomBarStateCollector(
    private val model: BottomBarViewModel,
    private val navigator: Y3.H_2,
    private val destinationState: MutableState<Any?>
) {
    // Collecting a state flow never completes.
    suspend operator fun invoke(): Nothing {
        // Each emitted value goes to a ProfileUpdateHandler that shares navigator, model and
        // destinationState with this collector.
        model.profileUpdates.collect(
            ProfileUpdateHandler(
                6,
                navigator,
                model,
                destinationState
            )
        )
    }
}

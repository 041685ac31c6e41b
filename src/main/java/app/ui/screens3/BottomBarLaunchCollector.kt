/*
 * Starts the bottom bar's state collection in the lifecycle owner's coroutine scope.
 */
package app.ui.screens3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.BottomBarViewModel

class BottomBarLaunchCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val model: BottomBarViewModel,
    private val navigator: Y3.H_2,
    private val destinationState: MutableState<Any?>
) {
    fun start() {
        // lifecycleScope is cancelled when the owner is destroyed, and that cancellation is what
        // ends this never-returning collection.
        lifecycleOwner.lifecycleScope.launch {
            BottomBarStateCollector(model, navigator, destinationState).invoke()
        }
    }
}

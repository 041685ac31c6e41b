/*
 * Starts invite-feature loading on the Default dispatcher in the view model's scope, then
 * suspends.
 */
package jaldenix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel

class PreparingAccountCollectTasks(
    private val viewModel: PreparingAccountViewModel,
) {
    suspend operator fun invoke(featureSnapshot: ProducerScope<Boolean>) {
        viewModel.viewModelScope.launch(Dispatchers.Default) { PreparingAccountLoadInvites(viewModel, featureSnapshot)() }
        // Keeps this producer active until the channel is closed, for example by the loader's
        // catch after a timeout or error.
        featureSnapshot.awaitClose()
    }
}

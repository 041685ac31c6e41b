/*
 * Posts the shared text to every selected channel in parallel, waits for all of the posts, then
 * navigates and clears the sending flag.
 */
package app.coroutines

import app.navigation.AtomScreenRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.SharedTextPreviewViewModel

class SharedTextPreviewSend(

    private val viewModel: SharedTextPreviewViewModel,
    private val scope: CoroutineScope,
) {

    suspend fun run() {
        // Launches one child per channel in the given scope. Each upload returns its own Result,
        // which is ignored here.
        val list = viewModel.sharedLink.value.map { channelList ->
            scope.launch {
                SharedTextUploadMessage(viewModel, channelList).run()
            }
        }
        list.joinAll()
        // With more than one channel it returns to the bottom bar; with exactly one it opens that
        // channel.
        val shouldPopScreen = viewModel.sharedLink.value.size > 1
        viewModel.navigator.run {
            if (shouldPopScreen) {
                popBackStack("bottom_bar_screen")
            } else {
                val lastChannel = viewModel.sharedLink.value.last()
                navigate(AtomScreenRoute.createRoute(lastChannel.id), "bottom_bar_screen")
            }
        }
        viewModel.isSending.value = false
    }
}

/*
 * Collects the channel media flow for its side effects and ignores the values.
 */
package app.coroutines

import kotlinx.coroutines.flow.collect
import ws.loops.app.viewModel.MediaViewModel

internal suspend fun mediaFlowCollector(model: MediaViewModel) {
    model.channelMedia.collect()
}

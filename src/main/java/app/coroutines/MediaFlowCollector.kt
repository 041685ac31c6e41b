package app.coroutines

import app.ui.util2.collectAll
import ws.loops.app.viewModel.MediaViewModel

internal suspend fun mediaFlowCollector(model: MediaViewModel) {
    // Suspends while channelMedia is collected, returning only when that collection ends.
    collectAll(model.channelMedia)
}

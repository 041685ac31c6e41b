/*
 * Refreshes the channel and leaves the sheet only on success. On failure the error is logged, a
 * message resource is shown and the sheet stays open.
 */
package app.coroutines

import logging2.AppLogger
import ws.loops.app.viewModel.HomeBottomSheetViewModel

internal suspend fun homeBottomSheetChannelUnmuter(model: HomeBottomSheetViewModel) {
    val result = runCatching<Unit> { model.channelProvider.refreshChannel(model.channelId).getOrThrow() }
    result.onFailure {
        AppLogger.error("failed to unmute channel", it)
        model.showMessageResource(2131887300)
    }
    if (result.isSuccess) {
        model.navigateBack()
    }
}

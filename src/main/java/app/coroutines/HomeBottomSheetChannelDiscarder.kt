/*
 * Fetches the channel's last message and navigates back only if that succeeds. Any failure,
 * including one thrown by navigateBack, is logged and shown to the user as a string resource.
 */
package app.coroutines

import logging2.AppLogger
import ws.loops.app.viewModel.HomeBottomSheetViewModel

internal suspend fun homeBottomSheetChannelDiscarder(model: HomeBottomSheetViewModel) {
    runCatching<Unit> { model.channelProvider.getLastMessage(model.channelId).getOrThrow(); model.navigateBack() }
        .onFailure {
            AppLogger.error("failed to discard local channel", it)
            val msg = model.context.getString(2131886589)
            model.showMessage(msg)
        }
}

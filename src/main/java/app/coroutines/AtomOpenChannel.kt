/*
 * Decides whether a channel may be opened: a null channel yields false, and a channel that fails
 * the current filter yields false after its dynamic shortcut is removed.
 */
package app.coroutines

import android.content.Context
import app.ui.ChannelUiHelpers
import app.ui.util.AppUtils
import ws.loops.app.viewModel.AtomViewModel
import ws.loops.common.model.Channel

fun AtomOpenChannel(
    channel: Channel?,
    viewModel: AtomViewModel,
    context: Context
): Boolean {
    if (channel == null) return false
    val open = ChannelUiHelpers.matchesCurrentFilter(channel)
    if (!open) {
        // the channel no longer qualifies, so its shortcut is dropped
        AppUtils.removeDynamicShortcuts2(context, listOf(channel.id))
    }
    return open
}

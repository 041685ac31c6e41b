/*
 * Passes all of its arguments into a new HighlightSpanCoroutine and hands that object to
 * ChannelUiHelpers.runWithContextSuspend along with Dispatchers.Default.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.ui.ChannelUiHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.batchLoadContinuation(items: List<*>, highlightSelected: Boolean, maxLengthProvider: () -> Any?, limit: Int, anchorId: Long, stateHolder: MutableState<*>) {
    ChannelUiHelpers.runWithContextSuspend(Dispatchers.Default, HighlightSpanCoroutine(items, highlightSelected, maxLengthProvider, limit, anchorId, stateHolder))
}

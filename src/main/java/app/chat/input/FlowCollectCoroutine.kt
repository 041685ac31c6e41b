/*
 * Suspends until cancelled and watches the scroll flag through snapshotFlow, which emits only on
 * changes, so each scroll start fires onRetry once.
 */
package app.chat.input

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

suspend fun FlowCollectCoroutine(
    repository: LazyListState,
    onRetry: () -> Unit,
) {
    // Calls onRetry whenever the list starts scrolling
    snapshotFlow { repository.isScrollInProgress }
        .collect { isScrolling ->
            if (isScrolling) onRetry()
        }
}

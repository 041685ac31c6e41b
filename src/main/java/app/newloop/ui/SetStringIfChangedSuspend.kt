/*
 * Stores value in state, then scrolls dataStore to item 0.
 */
package app.newloop.ui

import androidx.compose.runtime.MutableState
import app.ui.lazy2.AppDefaults

private suspend fun setStringIfChangedSuspend(
    dataStore: AppDefaults,
    state: MutableState<String>,
    value: String,
) {
    // An equal value returns early, with no write or scroll.
    if (state.value == value) return
    state.value = value
    dataStore.scrollToItem(0)
}

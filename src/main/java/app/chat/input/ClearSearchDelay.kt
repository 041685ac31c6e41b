package app.chat.input

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Waits briefly, then closes the search and clears its text. */
private suspend fun ClearSearchDelay(
    searchActive: MutableState<Boolean>,
    queryText: MutableState<String>,
) {
  // The search stays open for 200 ms before it is closed and its text cleared.
  delay(200L)
  searchActive.value = false
  queryText.value = ""
}

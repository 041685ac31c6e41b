/*
 * Writes value into state, then calls dataStore.update(0), but only when value differs from the
 * current one.
 */
package app.callbacks

import app.ui.lazy2.AppDefaults
import runtime.snapshot.MutableState

suspend inline fun setValue(
  dataStore: AppDefaults,
  state: MutableState<String>,
  value: String,
) {
  if(state.value == value) return
  state.value = value
  (dataStore).update(0)
}

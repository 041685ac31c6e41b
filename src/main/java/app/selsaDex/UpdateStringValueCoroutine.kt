/*
 * Sets the held string to the new value and then calls update(0) on the defaults store. Both steps
 * are skipped when the value is unchanged.
 */
package app.selsaDex

import androidx.compose.runtime.MutableState
import app.ui.lazy2.AppDefaults

class UpdateStringValueCoroutine(
    private val dataStore: AppDefaults,
    private val valueHolder: MutableState<String>,
    private val newValue: String
) {
    suspend operator fun invoke() {
        if (this.valueHolder.value == this.newValue) {
            return
        }
        this.valueHolder.value = this.newValue
        this.dataStore.update(0)
    }
}

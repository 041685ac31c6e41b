/*
 * Queues a focus request on the EditText's message queue and returns without waiting for it to
 * run.
 */
package app.fontpicker

import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class RequestFocusSuspend(private val view: EditText) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val v = view
        v.post { v.requestFocus() }
    }
}

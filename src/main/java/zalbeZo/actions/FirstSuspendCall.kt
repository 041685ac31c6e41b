/*
 * Wraps a call to loadFirst on the ImageSource as a suspend function object that takes a
 * CoroutineScope and ignores it.
 */
package zalbeZo.actions

import app.channel2.ImageSource
import kotlinx.coroutines.CoroutineScope

// ── Suspend-call helpers ──────────────────────────────────────────────────────

class FirstSuspendCall(private val source: ImageSource) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.loadFirst()
    }
}

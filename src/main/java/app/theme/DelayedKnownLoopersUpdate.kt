/*
 * Waits for knownLoopers to stay unchanged for one second, then enqueues a background update with
 * that list.
 */
package app.theme

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

suspend fun ContactLookupStore.delayedKnownLoopersUpdate() {
    val debounced = manager.knownLoopers.debounce(1_000L)
    debounced.collectLatest {
        enqueueKnownLoopersUpdate(it)
    }
}

package app.ui5

import kotlinx.coroutines.delay

/**
 * Waits for [ms] milliseconds then calls [block] if it is not null.
 */
suspend fun delayedInvoke(ms: Long, block: (() -> Unit)?) {
    // delay is cancellable, so if the coroutine is cancelled while waiting, block never runs.
    delay(ms)
    block?.invoke()
}

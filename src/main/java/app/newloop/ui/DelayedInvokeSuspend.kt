/*
 * After a cancellable 200 ms delay, calls callback with false.
 */
package app.newloop.ui

import kotlinx.coroutines.delay

private suspend fun delayedInvokeSuspend(callback: (Boolean) -> Unit) {
    delay(200L)
    callback(false)
}

/*
 * Suspending job that calls b on the store's a member.
 */
package app.media.internal

import kotlinx.coroutines.CoroutineScope
import app.channel2.t0_2

class SuspendStopJob(
    private val store: t0_2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        store.a.b()
    }
}

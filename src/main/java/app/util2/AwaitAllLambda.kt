/*
 * Runs block for every element concurrently, each in its own async child, suspending until all
 * complete.
 */
package app.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun<T> List<T>.awaitAll(block: (suspend CoroutineScope.(T) -> Unit)) {
    coroutineScope {
        map {
            async {
                scopedInvoke(it, block)
            }
        }.awaitAll()
    }
}

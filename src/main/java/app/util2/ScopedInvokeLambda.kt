/*
 * Calls block with this scope as receiver and element as argument.
 */
package app.util2

import kotlinx.coroutines.CoroutineScope

suspend fun <T, R> CoroutineScope.scopedInvoke(element: T, block: (suspend CoroutineScope.(T) -> R)): R {
    return block.invoke(this, element)
}

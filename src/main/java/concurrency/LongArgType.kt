package concurrency

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Dispatchers

/**
 * A task queue: coroutines started with it in their context run on the default pool, at most [parallelism] at once
 * (the media preview prepares and sends its items through one of 4).
 */
class LongArgType(parallelism: Int) : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    private val dispatcher = Dispatchers.Default.limitedParallelism(parallelism)

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        dispatcher.interceptContinuation(continuation)

    override fun releaseInterceptedContinuation(continuation: Continuation<*>) =
        dispatcher.releaseInterceptedContinuation(continuation)
}

package runtime.snapshot

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that runs [block] on the receiver with [scope].
 */
suspend fun CoroutineScope.scopedInvoke(
    block: suspend CoroutineScope.(CameraUtils) -> Any?,
    scope: CameraUtils,
) {
    // The block's result is discarded, and any exception it throws reaches the caller.
    block(scope)
}

package app.gesture

import kotlinx.coroutines.CoroutineScope
import app.channel2.w0_2

private class MediaStoreSuspendLambda(
    val store: w0_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for the whole of store.c(); the scope is not passed on.
        store.c()
    }
}

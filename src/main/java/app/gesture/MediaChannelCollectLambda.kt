/*
 * Suspend block that collects the flow, handing every emitted value to a channel collector bound
 * to the request; it returns only when the flow completes.
 */
package app.gesture

import channel.ChannelCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class MediaChannelCollectLambda(
    val channel: Flow<*>,
    val request: ob.d_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        channel.collect(ChannelCollector(request, 13))
    }
}

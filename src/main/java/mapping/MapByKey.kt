package mapping

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * [source]'s values, each mapped by this suspend function (a coroutine frame such as ChannelMapper2), the latest only:
 * the flow's mapLatest in the receiver form that the view models write.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun <T> Function2<*, *, *>.mapByKey(source: Flow<T>): Flow<Any?> = source.mapLatest(this as suspend (T) -> Any?)

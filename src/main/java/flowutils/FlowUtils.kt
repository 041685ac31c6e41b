package flowutils

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/** The flow operators the todo view model calls by these names (kotlinx's mapLatest and distinctUntilChanged). */
@OptIn(ExperimentalCoroutinesApi::class)
object FlowUtils {
    fun <T, R> mapLatestWith(transform: suspend (T) -> R, flow: Flow<T>): Flow<R> = flow.mapLatest(transform)

    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}

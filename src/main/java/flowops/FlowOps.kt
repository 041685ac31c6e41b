package flowops

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest as flatMapLatestOf

/** The flow of transform's flow for each value of flow, dropping the previous one when a new value comes. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> flatMapLatest(transform: suspend (T) -> Flow<R>, flow: Flow<T>): Flow<R> = flow.flatMapLatestOf(transform)

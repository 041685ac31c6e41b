package flowext

import flows.stateInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/** flows.stateInViewModel under the name the admin view models import. */
fun <T> Flow<T>.stateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateInViewModel(scope, initialValue)

/** The same, under the name the chat import's view model uses. */
fun <T> Flow<T>.stateInScope(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateInViewModel(scope, initialValue)

/** This flow combined with five more through [transform] (the admin detail's member filter), as each emits. */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, R> Flow<T1>.combineAll(
    flow2: Flow<T2>, flow3: Flow<T3>, flow4: Flow<T4>, flow5: Flow<T5>, flow6: Flow<T6>,
    transform: (T1, T2, T3, T4, T5, T6) -> R,
): Flow<R> = combine(this, flow2, flow3, flow4, flow5, flow6) {
    transform(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4, it[4] as T5, it[5] as T6)
}

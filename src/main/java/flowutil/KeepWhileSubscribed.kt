package flowutil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Shares the flow in [scope] while someone collects it (and five seconds after), starting from [initialValue]. */
fun <T> Flow<T>.keepWhileSubscribed(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.WhileSubscribed(5_000), initialValue)

/** The state shared in [scope] from its current value on. */
fun <T> StateFlow<T>.shareInScope(scope: CoroutineScope): StateFlow<T> = stateIn(scope, SharingStarted.Eagerly, value)

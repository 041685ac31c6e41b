package state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import util.stateInViewModelScope

/** Shares the flow's latest value in [scope] from [initialValue] ([stateInViewModelScope]). */
fun <T> Flow<T>.stateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateInViewModelScope(scope, initialValue)

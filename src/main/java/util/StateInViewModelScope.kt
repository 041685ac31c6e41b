package util

import flows.stateInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The name under which the message info, reactions and media view models hold a flow's latest value ([stateInViewModel]). */
fun <T> Flow<T>.stateInViewModelScope(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateInViewModel(scope, initialValue)

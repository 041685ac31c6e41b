package stateflow

import flows.stateInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A flow held as a view model's state ([stateInViewModel]): null, or [initialValue], until its first value. */
object StateFlowHelpers {
    fun <T> toStateFlow(flow: Flow<T>, scope: CoroutineScope): StateFlow<T?> = flow.stateInViewModel(scope)

    fun <T> toStateFlow(flow: Flow<T>, scope: CoroutineScope, initialValue: T): StateFlow<T> = flow.stateInViewModel(scope, initialValue)
}

package flowstate

import flows.stateInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The name under which the settings view models hold a flow as state: [stateInViewModel]. */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateInViewModel(scope, initialValue)

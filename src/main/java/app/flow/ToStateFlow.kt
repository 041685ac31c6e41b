package app.flow

import flows.stateInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The name under which the contact profile view model holds a flow as state: [stateInViewModel]. */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateInViewModel(scope, initialValue)

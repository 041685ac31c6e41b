package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The name the files screens share a flow in their view model's scope under; the same as [stateInViewModel]. */
fun <T> Flow<T>.scopedIn(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateInViewModel(scope, initialValue)

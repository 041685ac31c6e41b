package flowext

import flows.stateInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** flows.stateInViewModel under the name the admin view models import. */
fun <T> Flow<T>.stateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateInViewModel(scope, initialValue)

/** The same, under the name the chat import's view model uses. */
fun <T> Flow<T>.stateInScope(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateInViewModel(scope, initialValue)

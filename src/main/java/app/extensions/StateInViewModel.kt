package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The flow's latest value as a state of the view model, collected in [scope] from the start; [initialValue] until the
 * first value. The view model may also set it itself.
 */
fun <T> Flow<T>.stateInViewModelEagerly(scope: CoroutineScope, initialValue: T): MutableStateFlow<T> {
    val state = MutableStateFlow(initialValue)
    scope.launch { collect { state.value = it } }
    return state
}

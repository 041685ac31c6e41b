package components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The onboarding view models' state holders: a flow shared in the view model's scope as a
 * StateFlow, starting from initialValue until the flow emits.
 */
object ButtonBar {
    fun <T> toStateFlow(flow: Flow<T>, scope: CoroutineScope, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, SharingStarted.Eagerly, initialValue)
}

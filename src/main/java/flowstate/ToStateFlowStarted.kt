package flowstate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The flow as a state in [scope], shared as [started] says, null until its first value. */
fun <T> Flow<T?>.toStateFlow(scope: CoroutineScope, started: SharingStarted): StateFlow<T?> = stateIn(scope, started, null)

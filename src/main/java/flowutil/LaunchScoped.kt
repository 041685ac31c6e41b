package flowutil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Each value of the flow transformed, as the settings view model derives its text from the profile. */
fun <T, R> Flow<T>.launchScoped(transform: suspend (T) -> R): Flow<R> = map(transform)

package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The state's values as a plain flow. */
fun <T> StateFlow<T>.toFlow(): Flow<T> = this

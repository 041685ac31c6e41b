package app.ui.util2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first as firstValue

/** The flow's first value ([kotlinx.coroutines.flow.first]), under the package the upgrade's commands import it from. */
suspend fun <T> Flow<T>.first(): T = firstValue()

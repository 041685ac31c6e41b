package app.ui.util2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects this flow into [collector] (the bottom bar's form of `collect`). */
suspend fun <T> Flow<T>.collectWith(collector: FlowCollector<T>) = collect(collector)

package app.ui.util2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * A scope running on this context; one failed child does not cancel the others.
 */
fun CoroutineContext.createCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + this)

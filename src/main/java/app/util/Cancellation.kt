package app.util

import kotlinx.coroutines.CancellationException

/** Whether this failure is a cancellation (of the coroutine or of the work it waited for). */
val Throwable.isCancellation: Boolean get() = this is CancellationException

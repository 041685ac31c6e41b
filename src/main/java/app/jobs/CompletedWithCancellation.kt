/*
 * Pairs a result value with a callback that receives a Throwable on cancellation.
 */
package app.jobs

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (Throwable) -> Unit
)

/*
 * Delivers a validation failure to the callback with a null result. Kind 0 reports empty gifIds,
 * and any other kind reports a blank gifId.
 */
package app.media.network

class ReportInvalidIdRunnable(
    private val kind: Int,
    private val completionHandler: Callback
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> completionHandler.onResult(null, IllegalArgumentException("gifIds must not be empty"))
            else -> completionHandler.onResult(null, IllegalArgumentException("gifId must not be blank"))
        }
    }
}

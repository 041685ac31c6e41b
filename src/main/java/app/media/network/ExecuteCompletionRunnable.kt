/*
 * Hands an error report to the client's network-session executor instead of calling the handler on
 * the current thread. Kind 0 reports empty gifIds, and any other kind reports a blank gifId.
 */
package app.media.network

import session.NetworkSession

class ExecuteCompletionRunnable(
    private val client: GiphyApiClient,
    private val completionHandler: Callback,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val session = client.networkSession as NetworkSession
                session.executor.execute(ReportInvalidIdRunnable(0, completionHandler))
            }
            else -> {
                val session = client.networkSession as NetworkSession
                session.executor.execute(ReportInvalidIdRunnable(1, completionHandler))
            }
        }
    }
}

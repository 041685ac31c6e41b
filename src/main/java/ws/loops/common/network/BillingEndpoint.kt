/*
 * Requests a billing upgrade by POSTing through a server-built Retrofit interface, returning
 * success or the caught error as a Result.
 */
package ws.loops.common.network

import retrofit2.http.POST

class BillingEndpoint(server: Server) {
    private val endpoint: Endpoint = server.createService(Endpoint::class.java)

    suspend fun upgradeBilling(): Result<Unit> = runCatching {
        endpoint.upgradeBilling()
    }

    interface Endpoint {
        /**
         * The leading slash makes Retrofit resolve this path from the base URL's host root,
         * dropping any base path.
         */
        @POST("/billing/v2/upgrade")
        suspend fun upgradeBilling()
    }
}

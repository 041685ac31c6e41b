package ws.loops.common.network

import dg.f_2

class HealthEndpoint(server: Server) {

    private val endpoint = server.createService(Endpoint::class.java)

    /**
     * Any exception thrown by the call becomes a failed Result.
     */
    suspend fun checkHealth(): Result<Unit> = runCatching {
        endpoint.fetchHealth()
    }

    interface Endpoint {
        @f_2("/health")
        suspend fun fetchHealth()
    }

}

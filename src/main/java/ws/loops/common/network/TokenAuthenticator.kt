/*
 * Answers OkHttp authentication challenges by refreshing the ID token under a lock and returning a
 * copy of the failed request with the new bearer header, or null to give up.
 */
package ws.loops.common.network

import app.auth.TokenManager
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import kotlin.coroutines.EmptyCoroutineContext

class TokenAuthenticator(private val firebaseToken: TokenManager) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {

        var token: String? = null

        val authorizationHeader = response.request.header("Authorization")
        // Only requests that already carried a bearer token are retried; any other request returns
        // null, so OkHttp hands back the original failing response.
        if (authorizationHeader != null && authorizationHeader.startsWith("Bearer")) {
            AppLogger.info("authentication failed, trying to refresh id token")

            // Locking on this instance makes concurrent failing calls refresh one at a time.
            synchronized(this) {

                return runBlocking(EmptyCoroutineContext) {

                    // A failed Result becomes null, so no retried request is built.
                    token = firebaseToken.fetchIdToken(true).getOrNull()
                    if (token != null) {
                        response.request.newBuilder()
                            .header("Authorization", "Bearer $token")
                            .build()
                    } else null
                }

            }
        }

        return null
    }

}

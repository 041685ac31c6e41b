/*
 * Settles a suspended token request from one token result, chosen by its expiry. An unexpired
 * token, or an expired one when allowExpired is true, is saved to preferences, its claims are set
 * on the manager's claims state, and the continuation resumes with it. Otherwise the continuation
 * fails with IllegalStateException if failOnUnexpected is true, or else resumes with the Result of
 * a forced fetchTokenResult.
 */
package app.auth

import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import app.event.isTokenExpired
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun TokenManager.refreshToken(
    tokenResult: GetTokenResult?,
    continuation: Continuation<GetTokenResult>,
    allowExpired: Boolean,
    failOnUnexpected: Boolean,
) {
    tokenResult!!
    // Branch order matters: an unexpired token is accepted whatever the flags are, and
    // failOnUnexpected is checked only when allowExpired is false.
    when {
        !tokenResult.isTokenExpired() -> {
            preferences.setTokenResult(tokenResult)
            AppLogger.debug("Got token with expiration time ${tokenResult.expirationTimestamp}")
            claims.update { tokenResult.claims }
            continuation.resume(tokenResult)
        }
        allowExpired -> {
            AppLogger.info("expired token is allowed, continuing with expired token")
            preferences.setTokenResult(tokenResult)
            AppLogger.debug("Got token with expiration time ${tokenResult.expirationTimestamp}")
            claims.update { tokenResult.claims }
            continuation.resume(tokenResult)
        }
        failOnUnexpected -> {
            continuation.resumeWithException(IllegalStateException("unexpected token expiration time"))
        }
        else -> {
            AppLogger.info("expired token not allowed, refreshing...")
            continuation.resumeWith(fetchTokenResult(forceRefresh = true, allowExpired = false))
        }
    }
}

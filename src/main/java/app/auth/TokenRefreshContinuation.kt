/*
 * Answers a failed token request by resuming the waiting continuation exactly once on each path. A
 * disabled-account AuthException fails it and then asks the navigator for the goodbye screen.
 * Otherwise, unless forceRefresh is set, a token cached in preferences may succeed in place of the
 * error, after its claims are stored in tokenManager.claims. Without a usable cached token, the
 * original failure is passed on.
 */
package app.auth

import app.common.MessageKinds
import app.errors.AuthException
import logging2.AppLogger
import app.util.AppUtils
import com.google.firebase.auth.GetTokenResult
import kotlin.coroutines.Continuation

internal class TokenRefreshContinuation(
    val failure: Exception,
    val continuation: Continuation<GetTokenResult>,
    val tokenManager: TokenManager,
    val forceRefresh: Boolean,
    val useLocalToken: Boolean,
) {
    // Decides how a failed token refresh is answered: disabled account, cached token or the original error.
    fun run() {
        val error: Throwable = failure
        // Only an AuthException with a non-null message can take this branch; any other exception
        // falls through to the cache checks.
        if (error is AuthException && error.message.let {
                it != null && kotlin.text.B_2.s(it, "The user account has been disabled by an administrator", false)
            }
        ) {
            val logger = AppLogger.instance
            logger.warn("user account has been disabled by an administrator", error)
            // The caller gets the failure before navigation starts, so the result does not wait on
            // the navigator.
            continuation.resumeWith(Result.failure(error))
            val navigator = tokenManager.commonNavigator
            logger.info("Goodbye screen requested")
            val s = java.lang.Boolean.TRUE.toString()
            // Boolean.TRUE.toString() is never null, so the route always ends in
            // notifyUserDisabled=true.
            navigator.navigate(MessageKinds.route("goodbye_screen?notifyUserDisabled=" + (s ?: "%02null%03")), null)
        } else if (!forceRefresh) {
            val result: GetTokenResult? = tokenManager.preferences.cachedToken()
            if (result != null) {
                val claims = tokenManager.claims
                // With useLocalToken the cached token is accepted even when expired; without it,
                // AppUtils.isExpired decides.
                if (useLocalToken) {
                    val text: String = "Got local token with expiration time " + result.expirationTimestamp
                    AppLogger.instance.debug(text)
                    // The claims are replaced with compareAndSet and retried if another writer
                    // changed the value between the read and the set.
                    do {
                        val previous = claims.value
                        val map = result.claims
                    } while (!claims.compareAndSet(previous, map))
                    continuation.resumeWith(Result.success(result))
                } else {
                    if (AppUtils.isExpired(result)) {
                        AppLogger.instance.error("expired token not allowed", error)
                        continuation.resumeWith(Result.failure(error))
                    } else {
                        val text: String = "Got local token with expiration time " + result.expirationTimestamp
                        AppLogger.instance.debug(text)
                        do {
                            val previous = claims.value
                            val map = result.claims
                        } while (!claims.compareAndSet(previous, map))
                        continuation.resumeWith(Result.success(result))
                    }
                }
            } else {
                AppLogger.instance.error("no cached token", error)
                continuation.resumeWith(Result.failure(error))
            }
        } else {
            // forceRefresh demands a fresh token, so the cache is never consulted and the error is
            // returned as is.
            AppLogger.instance.error("non-refreshed token not allowed", error)
            continuation.resumeWith(Result.failure(error))
        }
    }
}

/*
 * Holds the signed-in Firebase user's ID-token claims in a state flow and serves tokens and claims
 * on request. Every token or claim read that misses the in-memory cache goes through
 * fetchTokenResult. That method first tries a stored token result, then asks Firebase. A fresh
 * Firebase token is handed to refreshToken on an IO scope, together with a continuation that
 * resumes the waiting caller. An ID-token listener registered at construction empties the claims
 * whenever no user is signed in.
 */
package app.auth

import app.event.isTokenExpired
import app.navigation2.NavigationManager
import logging2.AppLogger
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps the current Firebase user's token claims.
 */
class TokenManager(
    dispatcherProvider: DispatcherProvider,
    private val commonNavigator: NavigationManager,
    val preferences: app.auth.PreferenceStore,
) {

    val firebaseAuth by lazy { FirebaseAuth.getInstance() }
    /**
     * Runs refreshToken off the Firebase success callback.
     */
    internal val dispatcher = CoroutineScope(Dispatchers.IO)

    /**
     * The latest known claims. An empty map means nothing is cached, so getClaims fetches a token
     * instead of answering from memory.
     */
    val claims = MutableStateFlow<Map<String, Any?>>(mapOf())

    init {
        // Registering the listener may throw. The failure is only logged, so construction still
        // succeeds without the sign-out clearing.
        runCatching {
            firebaseAuth.let {
                // A signed-out user has no claims.
                it.addIdTokenListener { auth -> if (auth.currentUser == null) claims.update { mapOf() } }
            }
        }.onFailure {
            AppLogger.warnWithThrowable("Failed to add token listener", it)
        }
    }

    suspend fun fetchIdToken(forceRefresh: Boolean): Result<String> {
        return runCatching {
            fetchTokenResult(forceRefresh, false).getOrThrow().token
                ?: throw IllegalStateException("Failed to get id token")
        }
    }

    /** The same token, as the auth interceptor, the file notifications and the media sender name it. */
    suspend fun getToken(forceRefresh: Boolean): Result<String> = fetchIdToken(forceRefresh)

    suspend fun getClaims(
        forceRefresh: Boolean,
        allowExpired: Boolean,
    ): Result<Map<String, Any?>> {
        // Cached claims are used only when no refresh is forced and the cache is non-empty. A copy
        // is returned, so later updates to the flow don't reach the caller.
        return if (!forceRefresh && claims.value.isNotEmpty()) {
            Result.success(claims.value.toMap())
        } else {
            runCatching {
                fetchTokenResult(forceRefresh = forceRefresh, allowExpired = allowExpired).getOrThrow().claims
            }
        }
    }

    suspend fun fetchTokenResult(
        forceRefresh: Boolean,
        allowExpired: Boolean,
    ): Result<GetTokenResult> = suspendCoroutine { continuation ->
        val user = firebaseAuth.currentUser
        // Signed out: the caller gets a failure at once, and neither the stored token nor Firebase
        // is consulted.
        if (user == null) {
            continuation.resume(Result.failure(IllegalStateException("user is null")))
            return@suspendCoroutine
        }

        if (!forceRefresh) {
            val localToken = preferences.getTokenResult()

            // A stored token must carry profile_ids. For example, with allowExpired=false an
            // expired stored token falls through to getIdToken(false), even when profile_ids is
            // present.
            if (localToken != null &&
                localToken.claims.containsKey("profile_ids") &&
                (allowExpired || !localToken.isTokenExpired())
            ) {
                AppLogger.debug("Got local token with expiration time ${localToken.expirationTimestamp}")
                claims.update {
                    localToken.claims
                }
                continuation.resume(Result.success(localToken))
                return@suspendCoroutine
            }
        }

        user.getIdToken(forceRefresh)
            .addOnSuccessListener {
                // The fetched token is stored and its claims published (refreshToken) before the caller gets it.
                dispatcher.launch { refreshToken(it, Continuation(continuation.context) { r -> continuation.resume(r) }, allowExpired, forceRefresh) }
            }
            .addOnFailureListener {
                // A Firebase failure resumes the caller with that failure, and the claims are left
                // untouched.
                continuation.resume(Result.failure(it))
            }
    }

    /**
     * Polls the refreshed token until it carries the given claim, giving up after ten attempts.
     */
    suspend fun awaitClaim(claim: ProfileIdKind) {
        val maxRetries = 10
        var attempt = 0
        // Each attempt forces a refresh, about one second apart, so ten misses take roughly ten
        // seconds before throwing. A failed fetch counts as a miss.
        while (attempt < maxRetries) {
            val currentClaims = getClaims(true, false).getOrNull()
            if (currentClaims != null && currentClaims.containsKey(claim.key)) {
                return
            }
            delay(1000L)
            attempt++
        }
        throw RuntimeException("got to max retries waiting for token claims $claim")
    }

    suspend fun refreshClaims(): Result<Unit> {
        // Forces a new token from Firebase; the token itself is discarded, and only success or
        // failure is reported.
        return runCatching {
            fetchTokenResult(true, false).getOrThrow()
            Unit
        }
    }
}

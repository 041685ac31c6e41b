/*
 * Refreshes claims on the repository's firebaseToken and resumes onResult with Unit on success or
 * with the thrown error, so the waiting caller continues either way.
 */
package app.theme

import kotlin.coroutines.Continuation
import app.theme.AuthManager as ChatRepository

class FlowAwaitAndResume(
    private val repository: ChatRepository,
    private val onResult: Continuation<Unit>
) {
    suspend fun run() {
        try {
            val tokenManager = repository.firebaseToken
            tokenManager.refreshClaims().getOrThrow()
            onResult.resumeWith(Result.success(Unit))
        } catch (e: Throwable) {
            onResult.resumeWith(Result.failure(e))
        }
    }
}

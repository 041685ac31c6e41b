/*
 * Passes a failed token fetch, together with the waiting continuation and both flags, to
 * TokenRefreshContinuation, which decides the answer.
 */
package app.auth

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

internal class TokenFailureListener(
    val continuation: Continuation<GetTokenResult>,
    val tokenManager: TokenManager,
    val forceRefresh: Boolean,
    val useLocalToken: Boolean,
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        val manager = tokenManager
        // The continuation is not resumed here; only the block launched on the manager's
        // dispatcher resumes it.
        manager.dispatcher.launch {
            TokenRefreshContinuation(it, continuation, manager, forceRefresh, useLocalToken).run()
        }
    }
}

/*
 * Waits for sessionStore.awaitSession(0) to return, then sets queryValidState to whether query is
 * non-empty. The state is never written if the wait fails or the coroutine is cancelled first.
 */
package app.compose

import androidx.compose.runtime.MutableState
import app.session.SessionStore
import kotlinx.coroutines.CoroutineScope

public class SearchQueryValidCoroutine(
    private val sessionStore: SessionStore,
    private val queryValidState: MutableState<Boolean>,
    private val query: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sessionStore.awaitSession(0)
        // An empty query gives false; any single character, even a space, gives true.
        val hasQuery = query.length > 0
        val avatarSize = AvatarSize
        queryValidState.value = hasQuery
    }
}

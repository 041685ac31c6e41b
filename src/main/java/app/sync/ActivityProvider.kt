package app.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ws.loops.app.core.LoopsActivity

/**
 * Hands the view models the launcher activity while it is alive (MessageRelay holds it from LoopsActivity.onCreate
 * to onDestroy), for its messages.
 */
interface ActivityProvider {
    val activity: LoopsActivity?

    /**
     * The answers that a screen hands on from a sheet it opened (the invite sheet's: whether it invites to the
     * workspace), to the job that waits for them; MessageRelay relays them, other providers none.
     */
    val readyEvents: Flow<Boolean?> get() = emptyFlow()

    /** Hands [ready] to the jobs collecting [readyEvents]; nothing waits without a relay. */
    suspend fun emitReady(ready: Boolean?) {}
}

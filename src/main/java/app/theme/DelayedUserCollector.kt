/*
 * Wraps the owner's data store data in a CollectableFlow and passes it with a 200 ms duration to
 * d9.b_2.S. It then passes the result to d9.b_2.O together with a SendConversionDataAction for the
 * owner and the given scope.
 */
package app.theme

import app.channel2.CollectableFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration.Companion.milliseconds

class DelayedUserCollector(private val owner: ChatRepository) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val debouncedFlow = d9.b_2.S(
            CollectableFlow(this.owner.dataStore.dataStore.data, 21),
            app.jobs.T_2.e(200.milliseconds)
        )
        d9.b_2.O(debouncedFlow, SendConversionDataAction(this.owner, scope)::invoke)
    }
}

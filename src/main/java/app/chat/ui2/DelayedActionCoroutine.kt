/*
 * Suspends while it collects a flow built from the view model, with repeated values removed and a
 * five-second debounce applied. Each value that gets through goes to a ConditionalCallbackAction
 * that wraps the action.
 */
package app.chat.ui2

import app.jobs.Delays
import app.jobs.TaskScope
import app.model2.ChannelMessage
import app.time.TimeUnits
import app.ui.util2.debounceFlow
import app.ui.util2.distinctFlow
import app.ui5.ConditionalCallbackAction

class DelayedActionCoroutine(
    private val viewModel: ChannelMessage,
    private val action: () -> Unit,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val statusFlow = distinctFlow(
            com.bumptech.glide.e_2.M0(
                androidx.activity.e_2(viewModel, 13),
            ),
        )
        debounceFlow(statusFlow, Delays.toMillis(kotlin.time.b_2.g(5, TimeUnits.SECONDS)))
            .collect(ConditionalCallbackAction(2, action))
    }
}

/*
 * Suspending effect that builds a flow from the measurer and density and collects every emitted
 * value through a StateCollector bound to stateHolder.
 */
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import app.coroutines4.FlowBuilder
import app.layout.Measurer
import app.state2.StateCollector
import kotlinx.coroutines.CoroutineScope

class ObserveFlowEffect(
    val viewModel: Measurer,
    val effectFlow: Density,
    val stateHolder: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow: FlowBuilder<Any?> =
            com.bumptech.glide.e_2.M0(TaskAssignment(viewModel, effectFlow, 1))
        val collector = StateCollector(stateHolder, 6)
        // Suspends while the flow is collected; the effect ends only when collect returns or its
        // coroutine is cancelled.
        flow.collect(collector)
    }
}

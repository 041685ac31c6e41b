/*
 * Collects the flow obtained from flowSource into an ActionDispatcher for the activity; run
 * suspends until that collection completes.
 */
package app.theme

import app.dispatch3.ActionDispatcher
import app.channel2.FlowCollectorRef
import ws.loops.app.core.LoopsActivity

class FlowCollectCoroutine(
    private val flowSource: FlowCollectorRef,
    private val activity: LoopsActivity
) {
    suspend fun run() {
        val flow = com.bumptech.glide.e_2.M0(androidx.activity.e_2(flowSource, 18))
        val collector = ActionDispatcher(activity, 5)
        flow.collect(collector)
    }
}

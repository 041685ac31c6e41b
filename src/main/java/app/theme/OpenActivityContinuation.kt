package app.theme

import app.ui.ActivityEventCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ws.loops.app.core.LoopsActivity

// Collects the given flow into the activity's collector for the given controller.
fun LoopsActivity.collectActivityEvents(
    events: Flow<Any?>,
    controller: Y3.H_2,
): suspend CoroutineScope.() -> Unit = {
    events.collect(ActivityEventCollector(8, this@collectActivityEvents, controller))
}

/*
 * Returns a suspend block that collects a Boolean flow into a MessageStatusStore built from
 * onValue and reverse.
 */
package app.ui.categories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

fun FlowCollectLambda(
    flow: Flow<Boolean>,
    onValue: (Boolean) -> Unit,
    reverse: Boolean,
): suspend CoroutineScope.() -> Unit = {
    flow.collect(MessageStatusStore(onValue, reverse))
}

/*
 * Collects the given flow with an EventCollector built from the context and activity launcher,
 * suspending until collection ends.
 */
package app.location2

import android.content.Context
import app.dispatch.ActivityLauncher
import app.ui.EventCollector
import kotlinx.coroutines.flow.Flow

suspend fun LocationRequestSuspend(
    context: Context,
    locations: Flow<*>,
    children: ActivityLauncher
) {
    val size = Dimensions.size
    locations.collect(EventCollector(17, context, children))
}

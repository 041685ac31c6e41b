/*
 * Suspends while the flow is collected, passing every emission through a SuspendLambdaFilter built
 * from both callbacks, this scope and stateHolder.
 */
package app.ui.files

import app.flow.SuspendLambdaFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.channel2.t0_2

internal suspend fun CoroutineScope.FilesCollectEffect(
    flow: Flow<Any?>,
    onEach: (Any?) -> Unit,
    onCompletion: (Any?) -> Unit,
    stateHolder: t0_2
) {
    flow.collect(SuspendLambdaFilter(onEach, onCompletion, this@FilesCollectEffect, stateHolder, 2))
}

/*
 * Builds the callbacks for a drag session on one ZoomableState and this scope, then bundles them
 * with the overscroll state into a DragSessionStarter, which is passed with the gesture to a call
 * in the foundation gestures package.
 */
package app.gesture

import app.galnevia.ui.ActionHandler
import app.closures.ActionLambda
import app.closures.SignInIntentLambda
import app.fontpicker.DispatchingLambda
import app.images.CollectedValue
import app.jobs.CoroutineScope
import runtime.snapshot.State

internal suspend fun CoroutineScope.dragGesture(
    gesture: CollectedValue, state: ZoomableState, overscrollEffect: State<*>,
    onDragStarted: () -> Unit,
) {
    // Each helper shares the same state, so their updates act on one ZoomableState.
    val loadingFlag = LoadingFlagAction(state, 2)
    val dispatching = DispatchingLambda(state, 2)
    val action = ActionLambda(16, this, state, onDragStarted)

    val signInIntent = SignInIntentLambda(7, state, this)
    val dragSession = DragSessionStarter(
        state, overscrollEffect, loadingFlag, dispatching, signInIntent,
        ActionHandler(8, state, this), action, null
    )
    androidx.compose.foundation.gestures.b_2.l(gesture, dragSession)
}

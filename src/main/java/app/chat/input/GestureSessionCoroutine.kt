/*
 * A suspend lambda that runs one drag-gesture session on a CollectedValue receiver. On its first
 * step it makes a dismissed object shared by every handler, builds a PlacementLambda, a mode 0 and
 * a mode 1 DeferredActionRunner and a DragGestureHandler from the captured states and callbacks,
 * bundles them in a DragCollector and awaits the gesture call, finishing with Unit. create copies
 * every captured field into a new instance whose receiver is the scope, and invoke runs that
 * instance; the kind field tells a first run from a resumption.
 */
package app.chat.input

import app.coroutine.CoroutineSingletons
import app.coroutine.ResultKt
import app.coroutine.context.Continuation2
import app.coroutines.CollectedValue
import app.jobs.DragCollector
import app.sheet.SheetStateHolder
import runtime.snapshot.MutableState
import app.ui5.PlacementLambda
import coroutines.SuspendLambda
import ws.loops.app.core.LoopsActivity

class GestureSessionCoroutine(
    @JvmField val sheetStateHolder: SheetStateHolder,
    @JvmField val activity: LoopsActivity,
    @JvmField val onDismissAction: Function0<Unit>,
    @JvmField val expandedFlag: MutableState<Boolean>,
    @JvmField val visibleFlag: MutableState<Boolean>,
    @JvmField val confirmedFlag: MutableState<Boolean>,
    @JvmField val onDragAction: Function2<Float, Float, Unit>,
    @JvmField val offsetX: Function0<Float>,
    @JvmField val offsetY: Function0<Float>,
    @JvmField val onDismiss: Function0<Unit>,
    @JvmField val onSettle: Function0<Unit>,
    completion: Continuation2?,
) : SuspendLambda(2, completion), Function2<CollectedValue, Continuation2, Any?> {

    /**
     * Step marker: 0 on the first run, set to 1 before the gesture call so a resumption only
     * checks result; any other value throws.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var receiver: Any? = null

    override fun create(scope: Any?, completion: Continuation2): Continuation2 {
        val next = GestureSessionCoroutine(
            sheetStateHolder,
            activity,
            onDismissAction,
            expandedFlag,
            visibleFlag,
            confirmedFlag,
            onDragAction,
            offsetX,
            offsetY,
            onDismiss,
            onSettle,
            completion,
        )
        // The scope becomes the receiver, which the first step casts to CollectedValue.
        next.receiver = scope
        return next
    }

    override fun invoke(scope: CollectedValue, completion: Continuation2): Any? {
        return (create(scope, completion) as GestureSessionCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val collector = receiver as CollectedValue
                // A new dismissed object is made on each run, so a close recorded by one session's
                // handlers does not carry into the next session.
                val dismissed = kotlin.jvm.internal.G_2(0)
                val onItemDrop = PlacementLambda(dismissed, sheetStateHolder, activity, onDismissAction, expandedFlag, visibleFlag, confirmedFlag)
                // In the mode 0 runner confirmedFlag is the state it always clears and visibleFlag
                // the visibility it hides.
                val onItemHoverStart = DeferredActionRunner(dismissed, activity, onDismissAction, onDragAction, confirmedFlag, visibleFlag)
                // In the mode 1 runner confirmedFlag is the state it checks and clears,
                // expandedFlag is read as busy and visibleFlag is hidden.
                val onItemHoverEnd = DeferredActionRunner(activity, onDismissAction, onDragAction, confirmedFlag, expandedFlag, visibleFlag)
                // The states go in a different order than declared: DragGestureHandler's
                // expandedState receives confirmedFlag, its sheetState receives visibleFlag and
                // its confirmedState receives expandedFlag.
                val dragState = DragGestureHandler(dismissed, onDragAction, offsetX, offsetY, activity, onDismiss, onSettle, confirmedFlag, visibleFlag, expandedFlag)
                val collect = DragCollector(null, onItemHoverStart, onItemHoverEnd, onItemDrop, dragState)
                kind = 1
                // A COROUTINE_SUSPENDED result is passed up and the coroutine is resumed later
                // with kind 1; any other result ends the session with Unit.
                if (androidx.compose.foundation.gestures.b_2.f(collector, collect, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

/*
 * A no-argument action whose behavior depends on mode, which each public constructor fixes,
 * storing its arguments in six generic fields that invoke casts back. Modes 0 and 1 close a sheet:
 * they clear a Boolean state, call a helper with the activity, hide the sheet through
 * SheetVisibility.update, run the reset callback and report a drag position of (0, 0). Mode 0
 * closes only while the shared dismissed object's a field is false, and mode 1 only while expanded
 * and not busy. Mode 2 launches a SelectionUpdateTask when enabled, and mode 3 stores a range
 * picker's start and end and delivers the view model's range to a sink.
 */
package app.chat.input

import app.core.TaskLauncher
import app.material.RangePickerState
import app.results.ResultSink
import app.selection.SelectionController
import app.selection.SelectionUpdateTask
import runtime.snapshot.IntSetter
import app.snapshot.IntStateHolder
import runtime.snapshot.MutableState
import runtime.snapshot.State
import app.tasks.TaskScope
import app.util.ResultDelivery
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.DatePickerBottomSheetViewModel

// The mode picks which of four deferred actions runs; the fields hold that action's arguments.
class DeferredActionRunner private constructor(
    @JvmField val mode: Int,
    @JvmField val target: Any?,
    @JvmField val callback: Any?,
    @JvmField val onDone: Any?,
    @JvmField val keepOpen: Any?,
    @JvmField val flag: Any?,
    @JvmField val offsetBase: Any?,
) : Function0<Unit> {

    /**
     * Mode 3: keepOpen and flag carry the start and end setters, and offsetBase carries the option
     * state read as a State in invoke.
     */
    constructor(
        target: RangePickerState,
        callback: ResultSink,
        onDone: DatePickerBottomSheetViewModel,
        keepOpen: IntSetter,
        flag: IntSetter,
        offsetBase: MutableState<Boolean>,
    ) : this(3, target, callback, onDone, keepOpen, flag, offsetBase)

    /**
     * Mode 2: keepOpen carries the SelectionController, flag carries the result callback and
     * offsetBase carries the list handed to the task.
     */
    constructor(
        target: TaskScope,
        callback: State<Boolean>,
        keepOpen: SelectionController,
        offsetBase: List<*>,
        onDone: Function0<*>,
        flag: Function1<*, *>,
    ) : this(2, target, callback, onDone, keepOpen, flag, offsetBase)

    /**
     * Mode 0: keepOpen carries a two-float drag callback, offsetBase the state cleared on every
     * call and flag the visibility state.
     */
    constructor(
        target: kotlin.jvm.internal.G_2,
        callback: LoopsActivity,
        onDone: Function0<*>,
        keepOpen: Function2<*, *, *>,
        offsetBase: MutableState<Boolean>,
        flag: MutableState<Boolean>,
    ) : this(0, target, callback, onDone, keepOpen, flag, offsetBase)

    /**
     * Mode 1 takes no dismissed object; target carries the visibility state and flag the state
     * that invoke reads as busy.
     */
    constructor(
        callback: LoopsActivity,
        onDone: Function0<*>,
        keepOpen: Function2<*, *, *>,
        offsetBase: MutableState<Boolean>,
        flag: MutableState<Boolean>,
        target: MutableState<Boolean>,
    ) : this(1, target, callback, onDone, keepOpen, flag, offsetBase)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val zero = 0.0f
        when (mode) {
            0 -> {
                val dismissed = target as kotlin.jvm.internal.G_2
                val activity = callback as LoopsActivity
                val reset = onDone as Function0<*>
                val drag = keepOpen as (Float, Float) -> Any?
                val expanded = offsetBase as MutableState<Boolean>
                val visible = flag as MutableState<Boolean>
                // Mode 0 clears this state before checking the dismissed field, so it is cleared
                // even when the rest of the close is skipped.
                expanded.value = false
                // The dismissed object is shared with DragGestureHandler, which sets a to true
                // when it closes the sheet, so the close steps are not repeated afterward.
                if (!dismissed.a) {
                    com.bumptech.glide.d_2.M(activity)
                    SheetVisibility.update(visible, false)
                    reset.invoke()
                    drag.invoke(zero, zero)
                }
            }
            1 -> {
                val activity = callback as LoopsActivity
                val reset = onDone as Function0<*>
                val drag = keepOpen as (Float, Float) -> Any?
                val expanded = offsetBase as MutableState<Boolean>
                val busy = flag as State<Boolean>
                val visible = target as MutableState<Boolean>
                // Mode 1 acts only while expanded is true and busy is false; since it clears
                // expanded first, a repeated call does nothing until expanded is set again.
                if (expanded.value && !busy.value) {
                    expanded.value = false
                    com.bumptech.glide.d_2.M(activity)
                    SheetVisibility.update(visible, false)
                    reset.invoke()
                    drag.invoke(zero, zero)
                }
            }
            2 -> {
                val scope = target as TaskScope
                val enabled = callback as State<Boolean>
                val controller = keepOpen as SelectionController
                val list = offsetBase as List<*>
                val done = onDone as Function0<*>
                val onResult = flag as Function1<*, *>
                // When enabled is false nothing launches; the task receives the controller, list
                // and both callbacks.
                if (enabled.value) {
                    TaskLauncher.launch(scope, null, null, SelectionUpdateTask(controller, list, done, onResult, null), 3)
                }
            }
            else -> {
                val pickerState = target as RangePickerState
                val sink = callback as ResultSink
                val model = onDone as DatePickerBottomSheetViewModel
                val startSetter = keepOpen as IntSetter
                val endSetter = flag as IntSetter
                val option = offsetBase as State<Boolean>
                // Both setters are cast to IntStateHolder, so they must be instances of it or the
                // cast throws; the start and end are stored first and then read back to build the
                // range.
                val start = pickerState.selectedStart()
                val startHolder = startSetter as IntStateHolder
                startHolder.storeInt(start)
                val end = pickerState.selectedEnd()
                val endHolder = endSetter as IntStateHolder
                endHolder.storeInt(end)
                // The range is built from the stored start and end plus the option state's current
                // value.
                ResultDelivery.deliver(sink, model.rangeFor(startHolder.readInt(), endHolder.readInt(), option.value))
            }
        }
    }
}

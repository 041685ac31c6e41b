package app.compose3

import android.view.View
import app.chat.input.IndexedCallback
import gestures.DragEndLambda
import app.model2.Notification2
import app.templates.detail.ScreenMode
import selection.SelectionLambda
import todorow.TodoRows
import ui.Dimens
import ui.ViewModelFunctionRef
import ws.loops.app.viewModel.TodoViewModel

/**
 * The fields are loosely typed, so the casts in renderItem only succeed when each field's runtime
 * type matches the kind chosen by the public constructor that built the instance.
 */
class ReorderableItemRenderer private constructor(
    val kind: Int,
    val modifier: T0.r_2,
    val anchorView: View,
    val target: Any,
    val onMove: Function1<*, *>,
    val itemKey: Notification2,
    val itemsSource: Any,
    val onSelect: Function1<*, *>,
    val statusSource: Any,
    val onReorder: Function2<*, *, *>,
    val index: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Kind 0: itemsSource is indexed directly by itemKey.id, statusSource is used as given, and
     * dragging is enabled unless target is ScreenMode.Select.
     */
    constructor(
        modifier: T0.r_2,
        target: ScreenMode,
        anchorView: View,
        onMove: Function1<*, *>,
        itemKey: Notification2,
        itemsSource: ef.h_2<*, *>,
        onSelect: Function1<*, *>,
        statusSource: ef.c_2<*>,
        onReorder: Function2<*, *, *>,
        index: Int
    ) : this(0, modifier, anchorView, target, onMove, itemKey, itemsSource, onSelect, statusSource, onReorder, index)

    /**
     * Kind 1: itemsSource and statusSource are H0.r1_2 values, and renderItem reads their value
     * property before using them; the parameter order differs from the kind 0 constructor.
     */
    constructor(
        modifier: T0.r_2,
        anchorView: View,
        target: TodoViewModel,
        itemKey: Notification2,
        index: Int,
        onMove: Function1<*, *>,
        onSelect: Function1<*, *>,
        itemsSource: H0.r1_2<*>,
        statusSource: H0.r1_2<*>,
        onReorder: Function2<*, *, *>
    ) : this(1, modifier, anchorView, target, onMove, itemKey, itemsSource, onSelect, statusSource, onReorder, index)

    fun renderItem(options: eg.r_2, selectable: Boolean, composer: H0.o_2, modifierMask: Int) {
        val empty = H0.n_2.a
        // Record which arguments changed so an unchanged item can skip recomposition.
        var changed = if ((modifierMask and 6) == 0) {
            // The method fills bits 6 (values 2 and 4) only when the caller left them clear: 4 if
            // h(options) is true, otherwise 2. For example, modifierMask 128 with h false gives
            // 130.
            modifierMask or (if (!(composer as H0.s_2).h(options)) 2 else 4)
        } else {
            modifierMask
        }
        changed = if ((modifierMask and 0x30) == 0) {
            // Bits 0x30 follow the same rule: 32 if i(selectable) is true, otherwise 16.
            // Continuing the example, 130 becomes 146.
            changed or (if ((composer as H0.s_2).i(selectable)) 32 else 16)
        } else {
            changed
        }
        // The mask 0x93 keeps the values 1, 2, 16 and 128. The test passes only when 2, 16 and 128
        // are set and 1 is clear, as with 146. When it passes and I() is true, Y() runs and the
        // method returns without rendering.
        if ((changed and 0x93) == 146) {
            val skipping = composer as H0.s_2
            if (skipping.I()) {
                skipping.Y()
                return
            }
        }
        // The casts in each branch assume the matching constructor built this instance; a mismatch
        // throws ClassCastException.
        if (kind == 0) {
            val mode = target as ScreenMode
            val dragEnabled = mode != ScreenMode.Select
            val composerImpl = composer as H0.s_2
            composerImpl.e0(1533970524)
            val viewChanged = composerImpl.j(anchorView)
            var onDragStarted = composerImpl.T()
            // The same pattern recurs below. T() returns the kept value, and a new lambda is built
            // and handed to o0 only when an input check reports true or the kept value is the one
            // held in empty.
            if (viewChanged || onDragStarted === empty) {
                onDragStarted = DragStartedLambda(anchorView, 0)
                composerImpl.o0(onDragStarted)
            }
            val dragStartCallback = onDragStarted as Function1<*, *>
            composerImpl.s(false)
            composerImpl.e0(1533982459)
            // Using or instead of || makes all three checks run on every call, whatever the
            // earlier ones return.
            val dragStopChanged = composerImpl.j(anchorView) or composerImpl.h(onMove) or composerImpl.j(itemKey)
            var onDragStopped = composerImpl.T()
            if (dragStopChanged || onDragStopped === empty) {
                onDragStopped = DragStoppedLambda(anchorView, onMove, itemKey, 0)
                composerImpl.o0(onDragStopped)
            }
            val dragStopCallback = onDragStopped as Function0<*>
            composerImpl.s(false)
            // dragEnabled is passed as the third argument, so in Select mode this is false. The
            // last argument is 2 here and 3 in the kind 1 branch.
            val handleModifier = a8.f_2.E(options, modifier, dragEnabled, dragStartCallback, dragStopCallback, 2)
            val list = (itemsSource as ef.h_2<*, *>)[itemKey.id] as List<*>?
            val itemList = list ?: Dd.N_2.a
            // The group opened here is closed after the if/else on both branches. The nested group
            // opens only when a handler is built, which keeps every e0 call paired with an
            // s(false).
            composerImpl.e0(1534013158)
            val onSelectHandler: Function1<*, *>?
            if (mode == ScreenMode.Select) {
                onSelectHandler = null
            } else {
                composerImpl.e0(1534019836)
                val selectChanged = composerImpl.h(onSelect)
                var handler = composerImpl.T()
                if (selectChanged || handler === empty) {
                    handler = SelectionLambda(2, onSelect)
                    composerImpl.o0(handler)
                }
                onSelectHandler = handler as Function1<*, *>
                composerImpl.s(false)
            }
            composerImpl.s(false)
            val status = statusSource as ef.c_2<*>
            composerImpl.e0(1534007628)
            val reorderChanged = composerImpl.h(onReorder) or composerImpl.f(index)
            var onIndex = composerImpl.T()
            if (reorderChanged || onIndex === empty) {
                // This callback is rebuilt when onReorder or index changes. Its third argument is
                // 1 here and 2 in the kind 1 branch.
                onIndex = IndexedCallback(onReorder, index, 1)
                composerImpl.o0(onIndex)
            }
            val indexCallback = onIndex as Function1<*, *>
            composerImpl.s(false)
            // The first argument moves bits 0x70 of changed into 0x1c00. For changed 146, 146 shl
            // 6 is 9344, masking that leaves 1024, and the result is then ORed with 0x6000000.
            TodoRows.TodoRow(
                ((changed shl 6) and 0x1c00) or 0x6000000, 0, 5174, composerImpl, handleModifier, null, itemList,
                null, indexCallback, null, onSelectHandler, null, status, itemKey, false, false, selectable, false
            )
        } else {
            val composerImpl = composer as H0.s_2
            composerImpl.e0(-58968503)
            val viewChanged = composerImpl.j(anchorView)
            var onDragStarted = composerImpl.T()
            if (viewChanged || onDragStarted === empty) {
                onDragStarted = DragStartedLambda(anchorView, 1)
                composerImpl.o0(onDragStarted)
            }
            val dragStartCallback = onDragStarted as Function1<*, *>
            composerImpl.s(false)
            composerImpl.e0(-58956558)
            val anchorChanged = composerImpl.j(anchorView)
            val viewModel = target as TodoViewModel
            val dragStopChanged = anchorChanged or composerImpl.j(viewModel) or composerImpl.j(itemKey)
            var onDragStopped = composerImpl.T()
            if (dragStopChanged || onDragStopped === empty) {
                onDragStopped = DragEndLambda(5, anchorView, viewModel, itemKey)
                composerImpl.o0(onDragStopped)
            }
            val dragStopCallback = onDragStopped as Function0<*>
            composerImpl.s(false)
            // This branch always passes false for dragging, whereas kind 0 passes a value that
            // depends on the screen mode.
            val handleModifier = a8.f_2.E(options, modifier, false, dragStartCallback, dragStopCallback, 3)
            val itemsState = itemsSource as H0.r1_2<*>
            val spacing = Dimens.spacing
            val list = (itemsState.value as ef.h_2<*, *>)[itemKey.id] as List<*>?
            val status = (statusSource as H0.r1_2<*>).value as ef.c_2<*>
            composerImpl.e0(-58933301)
            val modelChanged = composerImpl.j(viewModel)
            var reference = composerImpl.T()
            if (modelChanged || reference === empty) {
                // This reference is rebuilt only when viewModel changes. The same object is then
                // used as a Ud.g_2 and as a Function1.
                reference = ViewModelFunctionRef(viewModel, 10)
                composerImpl.o0(reference)
            }
            val functionRef = reference as Ud.g_2<*>
            composerImpl.s(false)
            val onFunction = functionRef as Function1<*, *>
            composerImpl.e0(-58930816)
            val indexChanged = composerImpl.f(index)
            var onIndex = composerImpl.T()
            if (indexChanged || onIndex === empty) {
                onIndex = IndexedCallback(onReorder, index, 2)
                composerImpl.o0(onIndex)
            }
            val indexCallback = onIndex as Function1<*, *>
            composerImpl.s(false)
            TodoRows.TodoRow(
                (changed shl 6) and 0x1c00, 48, 1078, composerImpl, handleModifier, null, list,
                onFunction, indexCallback, null, onMove, onSelect, status, itemKey, false, false, selectable, false
            )
        }
    }

    /**
     * Each argument is cast in order, and p4 may be any Number, which is converted with toInt.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        renderItem(p1 as eg.r_2, p2 as Boolean, p3 as H0.o_2, (p4 as Number).toInt())
    }
}

package app.channels.ui

import actions.ItemClickAction
import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import checks.ItemChecks
import components.Tabs
import kotlin.jvm.internal.Lambda
import model.ItemData
import model.TodoEntry
import app.compose3.ReorderableItemRenderer
import app.templates.detail.ScreenMode
import ws.loops.app.viewModel.TodoViewModel

/**
 * The fields carry different things per kind. For example, context holds pinnedState for kind 0
 * but onReorder for kinds 1 and 2, and secondState holds a Context only for kind 0.
 */
class TodoListItemContent private constructor(
    @JvmField val kind: Int,
    @JvmField val items: List<*>,
    @JvmField val modifier: T0.r_2,
    @JvmField val extra: Any?,
    @JvmField val onItemClick: Function1<Any?, Unit>,
    @JvmField val onItemAction: Function1<Any?, Unit>,
    @JvmField val viewModel: Any?,
    @JvmField val state: Any?,
    @JvmField val callback: Any?,
    @JvmField val secondState: Any?,
    @JvmField val context: Any?
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, H0.o_2, Int, Unit> {
    /**
     * Kind 0 mapping: name goes to extra, onTabClick to state, context to secondState and
     * pinnedState to context, and renderItem's kind 0 branch reads them back from exactly these
     * fields.
     */
    constructor(
        items: ef.b_2,
        modifier: T0.r_2,
        name: String,
        onItemClick: Function1<Any?, Unit>,
        settings: ef.c_2,
        names: ef.d_2,
        onItemAction: Function1<Any?, Unit>,
        onTabClick: Function1<Any?, Unit>,
        context: Context,
        pinnedState: H0.l0_2<*>
    ) : this(
        kind = 0,
        items = items,
        modifier = modifier,
        extra = name,
        onItemClick = onItemClick,
        onItemAction = onItemAction,
        viewModel = settings,
        state = onTabClick,
        callback = names,
        secondState = context,
        context = pinnedState
    )

    /**
     * Kind 1 mapping: the reorder state goes to extra, anchorView to state, view to callback,
     * borderStyle to secondState and onReorder to context.
     */
    constructor(
        items: ef.f_2,
        state: app.reorderable.Y_2,
        modifier: T0.r_2,
        anchorView: ScreenMode,
        view: View,
        onItemClick: Function1<Any?, Unit>,
        borderStyle: ef.h_2,
        onItemAction: Function1<Any?, Unit>,
        looperNames: ef.c_2,
        onReorder: Function2<Any?, Any?, Unit>
    ) : this(
        kind = 1,
        items = items,
        modifier = modifier,
        extra = state,
        onItemClick = onItemClick,
        onItemAction = onItemAction,
        viewModel = looperNames,
        state = anchorView,
        callback = view,
        secondState = borderStyle,
        context = onReorder
    )

    /**
     * The kind 2 mapping differs from kind 1: view goes to state, the two states go to callback
     * and secondState, and model goes to viewModel.
     */
    constructor(
        items: List<*>,
        state: app.reorderable.Y_2,
        modifier: T0.r_2,
        view: View,
        model: TodoViewModel,
        onItemClick: Function1<Any?, Unit>,
        onItemAction: Function1<Any?, Unit>,
        stateA: H0.r1_2<*>,
        stateB: H0.r1_2<*>,
        onReorder: Function2<Any?, Any?, Unit>
    ) : this(
        kind = 2,
        items = items,
        modifier = modifier,
        extra = state,
        onItemClick = onItemClick,
        onItemAction = onItemAction,
        viewModel = model,
        state = view,
        callback = stateA,
        secondState = stateB,
        context = onReorder
    )

    fun renderItem(scope: LazyItemScope, index: Int, composer: H0.o_2, flags: Int) {
        when (kind) {
            0 -> {
                // Marks the scope and index arguments as changed or unchanged for skipping
                val dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as H0.s_2).h(scope)) 4 else 2)
                } else {
                    flags
                }
                // Worked case: flags 128 with h(scope) and f(index) both false gives 128 or 2 or
                // 16 = 146, which matches under mask 0x2db, so the branch may skip when I() is
                // true. With flags 0 the result is 18, and the item renders.
                if (((if ((flags and 0x70) == 0) dirty or (if ((composer as H0.s_2).f(index)) 32 else 16) else dirty) and 0x2db) == 146) {
                    val skipping = composer as H0.s_2
                    if (skipping.I()) {
                        skipping.Y()
                        return
                    }
                }
                // Throws IndexOutOfBoundsException when index is outside items, and
                // ClassCastException when the element is not an ItemData.
                val item = items[index] as ItemData
                val composerImpl = composer as H0.s_2
                composerImpl.e0(348519715)
                val status = item.status
                composerImpl.e0(703987283)
                val statusChanged = composerImpl.h(status)
                var subtitle = composerImpl.T()
                val empty: I8.f_2 = H0.n_2.a
                // The subtitle is cached in the slot and recomputed only when h(status) returns
                // true or the slot holds the marker H0.n_2.a. A done item gives null, and any
                // other item gives the string resource read through the Context in secondState.
                if (statusChanged || subtitle === empty) {
                    subtitle = when (ItemChecks.isDone(item)) {
                        true -> null
                        false -> (secondState as Context).getString(2131886273)
                    }
                    composerImpl.o0(subtitle)
                }
                val text = subtitle as String?
                composerImpl.s(false)
                // Read on every render, so a change to the pinned state shows without building a
                // new instance of this class.
                val isPinned = (context as H0.l0_2<*>).value as Boolean
                val title = extra as String
                val settings = viewModel as ef.c_2
                val names = callback as ef.d_2
                composerImpl.e0(704012023)
                val onTabClick = state as Function1<*, *>
                val invalid = composerImpl.h(onTabClick) or composerImpl.h(item)
                var clickAction = composerImpl.T()
                // The ItemClickAction is rebuilt when h returns true for onTabClick or item, or
                // when the slot holds the marker. Otherwise the stored one is reused.
                if (invalid || clickAction === empty) {
                    clickAction = ItemClickAction(onTabClick, item, 3)
                    composerImpl.o0(clickAction)
                }
                val onClick = clickAction as Function0<*>
                composerImpl.s(false)
                Tabs.Tab(
                    modifier, item, null, 0.0f, text, null, 0L, 0L, 0L, null, false, false, isPinned, title,
                    onItemClick, settings, names, onItemAction, null, null, onClick, composerImpl, 6, 0, 0, 790508
                )
                composerImpl.s(false)
            }

            1 -> {
                // As in every branch, bits 0xe hold the scope's status. When the caller left them
                // at 0, h(scope) adds 4 if it returns true and 2 otherwise, and bits 0x70 do the
                // same for the index with 32 or 16.
                var dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as H0.s_2).h(scope)) 4 else 2)
                } else {
                    flags
                }
                // Unlike kind 0, dirty keeps the index bits here, and itemFlags below keeps only
                // the scope and index bits of it.
                if ((flags and 0x70) == 0) {
                    dirty = dirty or (if ((composer as H0.s_2).f(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146) {
                    val skipping = composer as H0.s_2
                    if (skipping.I()) {
                        skipping.Y()
                        return
                    }
                }
                val entry = items[index]
                val itemFlags = (dirty and 0xe) or (dirty and 0x70)
                val item = entry as TodoEntry
                val composerImpl = composer as H0.s_2
                composerImpl.e0(558130277)
                val reorderState = extra as app.reorderable.Y_2
                // The title is the key argument, so two entries with the same title pass the same
                // key.
                val key = item.title
                val mode = state as ScreenMode
                val view = callback as View
                val borderStyle = secondState as ef.h_2
                val looperNames = viewModel as ef.c_2
                val onReorder = context as Function2<*, *, *>
                // Only the scope bits of itemFlags are forwarded, combined with 0x180000.
                a8.f_2.f(
                    scope, reorderState, key, null, false, null,
                    P0.n_2.c(
                        1678482978,
                        ReorderableItemRenderer(modifier, mode, view, onItemClick, item, borderStyle, onItemAction, looperNames, onReorder, index),
                        composerImpl
                    ),
                    composerImpl, (itemFlags and 0xe) or 0x180000, 28
                )
                composerImpl.s(false)
            }

            else -> {
                var dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as H0.s_2).h(scope)) 4 else 2)
                } else {
                    flags
                }
                if ((flags and 0x70) == 0) {
                    dirty = dirty or (if ((composer as H0.s_2).f(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146) {
                    val skipping = composer as H0.s_2
                    if (skipping.I()) {
                        skipping.Y()
                        return
                    }
                }
                val entry = items[index]
                val itemFlags = (dirty and 0xe) or (dirty and 0x70)
                val notification = entry as TodoEntry
                val composerImpl = composer as H0.s_2
                composerImpl.e0(560540095)
                val reorderState = extra as app.reorderable.Y_2
                val key = notification.title
                // Kind 2 takes isEnabled from the entry, so a done entry passes false, while kind
                // 1 always passes false in this position.
                val isEnabled = !notification.isDone()
                val view = state as View
                val model = viewModel as TodoViewModel
                val stateA = callback as H0.r1_2<*>
                val stateB = secondState as H0.r1_2<*>
                val onReorder = context as Function2<*, *, *>
                a8.f_2.f(
                    scope, reorderState, key, null, isEnabled, null,
                    P0.n_2.c(
                        -1561422689,
                        ReorderableItemRenderer(modifier, view, model, notification, index, onItemClick, onItemAction, stateA, stateB, onReorder),
                        composerImpl
                    ),
                    composerImpl, (itemFlags and 0xe) or 0x180000, 20
                )
                composerImpl.s(false)
            }
        }
    }

    /**
     * Each branch makes the same call, so the result does not depend on kind here; the choice by
     * kind happens inside renderItem.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: H0.o_2, flags: Int) {
        when (kind) {
            0 -> renderItem(scope, index, composer, flags)
            1 -> renderItem(scope, index, composer, flags)
            else -> renderItem(scope, index, composer, flags)
        }
    }
}

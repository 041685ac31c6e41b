/*
 * Acts as a four-argument Compose content lambda in two modes chosen by kind. Kind 0 turns the
 * page index argument into one of three PageModels plus matching title and text ids, then calls
 * PagerPage.Content. Kind 1 remembers drag start and stop callbacks in the composer and renders
 * TaskListUiKt.TaskItem with a drag-handle modifier. Both constructors fill the same generic
 * fields with different types, and invoke must cast them according to kind.
 */
package app.ui2

import H0.n_2
import H0.o_2
import H0.s_2
import T0.r_2
import android.view.View
import app.model.Task
import app.swipe2.TaskListUiKt
import app.ui.drag.DragStartedCallback
import app.ui.drag.DragStoppedCallback
import app.ui.pager.PagerPage
import app.reorderable.ItemOptions
import app.ui.state.PageModel
import app.ui.state.PageOptions
import r0.z_2

/**
 * Content lambda shared by the pager pages (kind 0) and the reorderable task items (kind 1).
 */
class PagerItemLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only the constructors set this: 0 for pages, 1 for tasks. invoke treats every non-zero value
     * as the task mode.
     */
    val kind: Int
    val enabled: Boolean
    val onPrimaryAction: Function1<*, *>
    val onSecondaryAction: Function1<*, *>
    /**
     * The fields from here to finalAction hold different types per kind. Keep each constructor's
     * assignments in step with the casts in invoke.
     */
    val firstPageOrView: Any
    val secondPageOrItem: Any
    val thirdPageOrOptions: Any
    val modifierOrAction: Any
    val optionsOrAction: Any
    val finalAction: Function<*>

    constructor(
        firstPage: PageModel,
        secondPage: PageModel,
        thirdPage: PageModel,
        modifier: r_2,
        enabled: Boolean,
        pageOptions: PageOptions,
        onPrimaryAction: Function1<*, *>,
        onSecondaryAction: Function1<*, *>,
        onFinish: Function0<*>
    ) {
        kind = 0
        firstPageOrView = firstPage
        secondPageOrItem = secondPage
        thirdPageOrOptions = thirdPage
        modifierOrAction = modifier
        this.enabled = enabled
        optionsOrAction = pageOptions
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
        finalAction = onFinish
    }

    /**
     * Parameters arrive in a different order than the fields. For example, onItemEvent lands in
     * modifierOrAction and onItemUpdate in optionsOrAction.
     */
    constructor(
        enabled: Boolean,
        view: View,
        onPrimaryAction: Function1<*, *>,
        item: Task,
        itemOptions: ItemOptions,
        onSecondaryAction: Function1<*, *>,
        onItemEvent: Function1<*, *>,
        onItemUpdate: Function1<*, *>,
        onItemResult: Function1<*, *>
    ) {
        kind = 1
        this.enabled = enabled
        firstPageOrView = view
        this.onPrimaryAction = onPrimaryAction
        secondPageOrItem = item
        thirdPageOrOptions = itemOptions
        this.onSecondaryAction = onSecondaryAction
        modifierOrAction = onItemEvent
        optionsOrAction = onItemUpdate
        finalAction = onItemResult
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as z_2
                // p2 is the page index. Any value other than 0 or 1 selects the third page, so
                // both 2 and 5 show thirdPage.
                val page = (p2 as Number).toInt()
                val composer = p3 as o_2
                (p4 as Number).toInt()
                val pageModel = if (page != 0) {
                    if (page != 1) thirdPageOrOptions as PageModel else secondPageOrItem as PageModel
                } else {
                    firstPageOrView as PageModel
                }
                // Titles and texts use the same 0, 1 or other split as the page models. Keep the
                // three selections aligned.
                val titleRes = if (page != 0) {
                    if (page != 1) 2131887059 else 2131887048
                } else {
                    2131887047
                }
                val textRes = if (page != 0) {
                    if (page != 1) 2131887032 else 2131887019
                } else {
                    2131887017
                }
                PagerPage.Content(
                    modifierOrAction as r_2,
                    enabled,
                    titleRes,
                    textRes,
                    0,
                    null,
                    null,
                    pageModel,
                    optionsOrAction as PageOptions,
                    onPrimaryAction,
                    onSecondaryAction,
                    finalAction as Function0<*>,
                    composer,
                    6,
                    0,
                    112
                )
                return Unit
            }
            else -> {
                val itemScope = p1 as eg.r_2
                val isDragging = p2 as Boolean
                val composer = p3 as o_2
                val changed = (p4 as Number).toInt()
                // When the caller left bits 0x6 of changed at zero, they are filled with 4 or 2
                // from the composer's h check on itemScope. Otherwise the caller's bits are kept.
                val scopeDirty = if ((changed and 6) == 0) {
                    (if ((composer as s_2).h(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Same scheme for isDragging in bits 0x30: 32 or 16 from the composer's i check,
                // unless the caller already set them.
                val dirty = if ((changed and 0x30) == 0) {
                    scopeDirty or (if ((composer as s_2).i(isDragging)) 32 else 16)
                } else {
                    scopeDirty
                }
                // Skip when nothing changed and the composer allows skipping
                if ((dirty and 0x93) == 146 && (composer as s_2).I()) {
                    (composer as s_2).Y()
                } else {
                    // Reached when dirty and 0x93 isn't 146. For example, dirty 2|16|128 = 146 may
                    // skip, while itemScope bit 4 instead of 2 gives 144 and recomposes.
                    val modifier = T0.o_2.b
                    val composerImpl = composer as s_2
                    // Each e0 group opened here is closed by s(false) once its callback is stored.
                    // Keep the pairs balanced when editing.
                    composerImpl.e0(-327203047)
                    val view = firstPageOrView as View
                    val viewChanged = composerImpl.j(view)
                    var rememberedStart = composerImpl.T()
                    val empty = n_2.a
                    // The start callback is rebuilt and stored only when the j check on view is
                    // true or the slot still holds n_2.a. Otherwise the remembered instance is
                    // reused.
                    if (viewChanged || rememberedStart == empty) {
                        rememberedStart = DragStartedCallback(view, 2)
                        composerImpl.o0(rememberedStart)
                    }
                    val onDragStarted = rememberedStart as Function1<*, *>
                    composerImpl.s(false)
                    composerImpl.e0(-327192648)
                    val viewChangedAgain = composerImpl.j(view)
                    // The stop callback depends on view, onPrimaryAction and item. The
                    // non-short-circuit or runs every check, even after one returns true.
                    val actionChanged = viewChangedAgain or composerImpl.h(onPrimaryAction)
                    val item = secondPageOrItem as Task
                    val inputsChanged = actionChanged or composerImpl.j(item)
                    var rememberedStop = composerImpl.T()
                    if (inputsChanged || rememberedStop == empty) {
                        rememberedStop = DragStoppedCallback(view, onPrimaryAction, item, 1)
                        composerImpl.o0(rememberedStop)
                    }
                    val onDragStopped = rememberedStop as Function0<*>
                    composerImpl.s(false)
                    // The item scope, modifier, enabled flag and both remembered callbacks go to
                    // a8.f_2.E, and its result becomes TaskItem's first argument.
                    val handleModifier = a8.f_2.E(itemScope, modifier, enabled, onDragStarted, onDragStopped, 2)
                    // (dirty shl 6) and 0x1c00 moves only isDragging's bits. For example, 0x20
                    // becomes 0x800, while itemScope's bits 0x6 shift to 0x180 and are masked out.
                    TaskListUiKt.TaskItem(
                        handleModifier,
                        item,
                        enabled,
                        isDragging,
                        false,
                        null,
                        null,
                        thirdPageOrOptions as ItemOptions,
                        onSecondaryAction,
                        modifierOrAction as Function1<*, *>,
                        optionsOrAction as Function1<*, *>,
                        null,
                        finalAction as Function1<*, *>,
                        composerImpl,
                        ((dirty shl 6) and 0x1c00) or 0x36000,
                        48,
                        64
                    )
                }
                // Both branches return Unit regardless of whether the body was skipped.
                return Unit
            }
        }
    }
}

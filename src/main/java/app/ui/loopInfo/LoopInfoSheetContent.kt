/*
 * Picks, on each invoke, what the loop info sheet shows from the EditMode held in menuType. For
 * PinChannel it builds four actions and passes them with the muted and loading flags to
 * ActionIconsSheet.ShowActionIcons. For ContactLongClick and ImagePicker it passes
 * ViewModelCallbackReference callbacks of kinds 0, 1 and 2 to com.bumptech.glide.d_2.t and f_2.h.
 * Each action or callback is rebuilt only when a change check reports true or T() returns the
 * H0.n_2.a marker; otherwise the object from T() is reused.
 */
package app.ui.loopInfo

import H0.l0_2
import H0.r1_2
import H0.s_2
import app.loopInfo.actions.EditMode
import common.ScopedActionLambda
import app.jobs.J_2
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel
import app.channel2.t0_2

class LoopInfoSheetContent(
    val showHandle: Boolean,
    val showCloseButton: Boolean,
    sheetSwipeState: l0_2,
    val viewModel: LoopInfoViewModel,
    val coroutineScope: J_2,
    val eventSource: t0_2,
    menuType: l0_2,
    isMuted: l0_2,
    isLoading: l0_2,
    val sheetOffsetPx: l0_2,
) : Function3<n0.A_2, H0.o_2, Int, Unit> {
    /**
     * These holders are read inside invoke, not at construction, so each call sees their current
     * values; sheetSwipeState is instead passed whole into the actions.
     */
    val sheetSwipeState: r1_2 = sheetSwipeState
    val menuType: r1_2 = menuType
    val isMuted: r1_2 = isMuted
    val isLoading: r1_2 = isLoading

    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheetScope: n0.A_2, composer: H0.o_2, changed: Int) {
        // Only when bit 0x10 is set, bit 0x01 is clear and I() is true does the body get skipped
        // for Y(); for example changed = 0x10 gives 16 and may skip, while changed = 0x11 gives 17
        // and always runs.
        if ((changed and 0x11) == 16 && (composer as s_2).I()) {
            (composer as s_2).Y()
        } else {
            // A null menuType falls to the else branch like any unlisted EditMode.
            val menuTypeValue = menuType.getValue() as EditMode?
            val empty = H0.n_2.a
            val viewModel = this.viewModel
            when (menuTypeValue) {
                EditMode.PinChannel -> {
                    val composerImpl = composer as s_2
                    composerImpl.e0(1270522656)
                    val muted = isMuted.getValue() as Boolean
                    val loading = isLoading.getValue() as Boolean
                    composerImpl.e0(1270531295)
                    val sheetState = sheetSwipeState
                    val scope = coroutineScope
                    val source = eventSource
                    // The non-short-circuit or runs every check on each pass, even after one has
                    // reported true.
                    val sheetActionChanged = composerImpl.h(sheetState) or composerImpl.j(viewModel) or
                        composerImpl.j(scope) or composerImpl.h(source)
                    // With no change and no marker, the object from T() is kept, so the action
                    // keeps its identity across calls.
                    var rememberedSheetAction = composerImpl.T()
                    if (sheetActionChanged || rememberedSheetAction === empty) {
                        // Four-argument form with source first; the next two use the five-argument
                        // form with kinds 1 and 2 and the same four captured values.
                        rememberedSheetAction = SheetActionLambda(source, sheetState, scope, viewModel)
                        composerImpl.o0(rememberedSheetAction)
                    }
                    val sheetAction = rememberedSheetAction as () -> Unit
                    composerImpl.s(false)
                    composerImpl.e0(1270542288)
                    val firstViewModelActionChanged = composerImpl.h(sheetState) or composerImpl.j(viewModel) or
                        composerImpl.j(scope) or composerImpl.h(source)
                    var rememberedFirstViewModelAction = composerImpl.T()
                    if (firstViewModelActionChanged || rememberedFirstViewModelAction === empty) {
                        rememberedFirstViewModelAction = SheetActionLambda(sheetSwipeState, this.viewModel, coroutineScope, eventSource, 1)
                        composerImpl.o0(rememberedFirstViewModelAction)
                    }
                    val firstViewModelAction = rememberedFirstViewModelAction as () -> Unit
                    composerImpl.s(false)
                    composerImpl.e0(1270553775)
                    val secondViewModelActionChanged = composerImpl.h(sheetState) or composerImpl.j(viewModel) or
                        composerImpl.j(scope) or composerImpl.h(source)
                    var rememberedSecondViewModelAction = composerImpl.T()
                    if (secondViewModelActionChanged || rememberedSecondViewModelAction === empty) {
                        rememberedSecondViewModelAction = SheetActionLambda(sheetSwipeState, this.viewModel, coroutineScope, eventSource, 2)
                        composerImpl.o0(rememberedSecondViewModelAction)
                    }
                    val secondViewModelAction = rememberedSecondViewModelAction as () -> Unit
                    composerImpl.s(false)
                    composerImpl.e0(1270565294)
                    // This check leaves out viewModel, which the ScopedActionLambda built below
                    // does not receive.
                    val offsetActionChanged = composerImpl.h(sheetState) or composerImpl.j(scope) or composerImpl.h(source)
                    var rememberedOffsetAction = composerImpl.T()
                    if (offsetActionChanged || rememberedOffsetAction === empty) {
                        rememberedOffsetAction = ScopedActionLambda(coroutineScope, sheetSwipeState, sheetOffsetPx, eventSource, 8)
                        composerImpl.o0(rememberedOffsetAction)
                    }
                    val offsetAction = rememberedOffsetAction as () -> Unit
                    composerImpl.s(false)
                    ActionIconsSheet.ShowActionIcons(
                        showHandle,
                        showCloseButton,
                        muted,
                        loading,
                        sheetAction,
                        firstViewModelAction,
                        secondViewModelAction,
                        offsetAction,
                        composerImpl,
                        0,
                    )
                    // Closes the group opened by e0(1270522656); every branch keeps its e0 and
                    // s(false) calls paired and nested, each e0 with its own integer key.
                    composerImpl.s(false)
                }

                EditMode.ContactLongClick -> {
                    val composerImpl = composer as s_2
                    composerImpl.e0(1270574366)
                    composerImpl.e0(1270576177)
                    val viewModelChanged = composerImpl.j(viewModel)
                    var rememberedMenuCallback = composerImpl.T()
                    if (viewModelChanged || rememberedMenuCallback === empty) {
                        rememberedMenuCallback = ViewModelCallbackReference(viewModel, 0)
                        composerImpl.o0(rememberedMenuCallback)
                    }
                    val onMenuItemPressed = rememberedMenuCallback as Function1<Any?, Any?>
                    composerImpl.s(false)
                    com.bumptech.glide.d_2.t(onMenuItemPressed, composerImpl, 0)
                    composerImpl.s(false)
                }

                EditMode.ImagePicker -> {
                    val composerImpl = composer as s_2
                    composerImpl.e0(1270579324)
                    composerImpl.e0(1270580945)
                    val menuCallbackChanged = composerImpl.j(viewModel)
                    var rememberedMenuCallback = composerImpl.T()
                    if (menuCallbackChanged || rememberedMenuCallback === empty) {
                        // Kind 1 ends in onMenuItemPressed; kind 2 below opens the square image
                        // cropper for a non-null Uri and ignores null.
                        rememberedMenuCallback = ViewModelCallbackReference(viewModel, 1)
                        composerImpl.o0(rememberedMenuCallback)
                    }
                    val onMenuItemPressed = rememberedMenuCallback as Function1<Any?, Any?>
                    composerImpl.s(false)
                    composerImpl.e0(1270583119)
                    val imageCallbackChanged = composerImpl.j(viewModel)
                    var rememberedImageCallback = composerImpl.T()
                    if (imageCallbackChanged || rememberedImageCallback === empty) {
                        rememberedImageCallback = ViewModelCallbackReference(viewModel, 2)
                        composerImpl.o0(rememberedImageCallback)
                    }
                    val onImageSelected = rememberedImageCallback as Function1<Any?, Any?>
                    composerImpl.s(false)
                    com.bumptech.glide.f_2.h(onMenuItemPressed, onImageSelected, composerImpl, 0)
                    composerImpl.s(false)
                }

                else -> {
                    // Any other EditMode, or null, passes nothing on but still opens and closes a
                    // group keyed 733439723.
                    val composerImpl = composer as s_2
                    composerImpl.e0(733439723)
                    composerImpl.s(false)
                }
            }
        }
    }
}

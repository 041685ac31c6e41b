package ui

import account.AccountState
import actions.ViewModelAction
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import callbacks.CallbackHelpers
import composition.ComposerHelpers
import confirm.ConfirmCallbacks
import dialogs.DeleteTodoDialog
import drawing.ScrimDrawer
import handlers.ScrimHandler
import initializers.BooleanStateInit
import measure.SheetHeightTracker
import options.TaskOptions
import pickers.Picker
import pickers.PickerContent
import restarts.RestartCallback
import sheet.LayerTransform
import sheet.ModelStateAction
import sheet.SheetOffset
import tasks.Todo
import theme.AppTheme
import theme.Dimens
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

const val sheetPadding = 30f
const val sheetMinHeight = 100f

/**
 * Only onClick is tracked in dirty, in bits 1–3: the slot becomes 4 when composer.j(onClick) is
 * true and 2 otherwise, OR'ed with changed, while a non-zero caller slot is kept. The body is
 * skipped when (dirty and 3) == 2, meaning bit 0 is clear and bit 1 is set, and composer.I() is
 * true. For example, changed = 2 gives dirty = 2, which allows the skip, while a slot of 4 forces
 * the body to run.
 */
fun CloseButton(onClick: () -> Unit, parentComposer: H0.o_2, changed: Int) {
    val composer = parentComposer as H0.s_2
    composer.g0(1374497579)
    val dirty = if ((changed and 6) == 0) (if (composer.j(onClick)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composer.I()) {
        composer.Y()
    } else {
        val background = AppTheme.colors(composer).iconButton.background
        val sized = androidx.compose.foundation.layout.d_2.p(T0.o_2.b, Dimens.iconButtonSize)
        val shape = Dimens.roundShape
        // Each call wraps the modifier nested inside it: the size Dimens.iconButtonSize is applied
        // first, then the background with Dimens.roundShape, the shape again, the onClick handler,
        // and Dimens.iconPadding as the outermost step.
        val buttonModifier = androidx.compose.foundation.layout.a_2.v(
            androidx.compose.foundation.a_2.l(
                androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.f(sized, background, shape), shape),
                false,
                onClick,
                7
            ),
            Dimens.iconPadding
        )
        app.channel2.F1_2.b(
            kotlin.jvm.internal.p_2.s(2131231430, composer),
            "",
            buttonModifier,
            AppTheme.colors(composer).icon,
            composer,
            48,
            0
        )
    }
    // composer.x() may return null, and only a non-null scope gets a RestartCallback. That object
    // receives the incoming changed value rather than dirty, together with onClick and 13.
    val scope = composer.x()
    if (scope != null) {
        scope.d = RestartCallback(changed, 13, onClick)
    }
}

fun n0.x_2.TodoBottomSheet(
    sheetViewModel: TodoBottomSheetViewModel?,
    todo: Todo?,
    isVisible: Boolean,
    initialEditMode: Boolean,
    extraOptionsEnabled: Boolean,
    onSetBottomSheetVisibility: (Boolean) -> Unit,
    onTodoSaved: (Todo) -> Unit,
    onTaskDeleteConfirmed: (Todo) -> Unit,
    onTaskAction: ((Todo) -> Unit)?,
    onTaskSecondaryAction: ((Todo) -> Unit)?,
    onTaskTertiaryAction: ((Todo) -> Unit)?,
    provideNewTask: (Todo?) -> Todo,
    onAdvancedFeatureUpgradeClick: () -> Unit,
    primaryPicker: Picker?,
    secondaryPicker: Picker?,
    parentComposer: H0.o_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    val composer = parentComposer as H0.s_2
    composer.g0(-1922826720)
    // Each parameter takes a few bits in dirty / dirty1 recording whether its argument changed.
    var dirty = if ((defaults and Int.MIN_VALUE) != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composer.h(this)) 4 else 2) or changed
    } else {
        changed
    }
    // Slot 1 (bits 4–6) holds sheetViewModel. When its default bit is set, the slot is recorded as
    // 16 without calling composer.j, and a fresh view model replaces the argument further down.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if ((defaults and 1) == 0 && composer.j(sheetViewModel)) 32 else 16)
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(todo)) 256 else 128)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(isVisible)) 2048 else 1024)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(initialEditMode)) 16384 else 8192)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.i(extraOptionsEnabled)) 131072 else 65536)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.j(onSetBottomSheetVisibility)) 1048576 else 524288)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.j(onTodoSaved)) 8388608 else 4194304)
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.j(onTaskDeleteConfirmed)) 67108864 else 33554432)
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.j(onTaskAction)) 536870912 else 268435456)
    }
    // dirty already uses bits 1–30 for ten slots (receiver through onTaskAction). dirty1 therefore
    // starts again at bit 1 for the six arguments from onTaskSecondaryAction to secondaryPicker,
    // seeded from changed1.
    var dirty1 = if ((defaults and 0x200) != 0) {
        changed1 or 6
    } else if ((changed1 and 6) == 0) {
        (if (composer.j(onTaskSecondaryAction)) 4 else 2) or changed1
    } else {
        changed1
    }
    if ((defaults and 0x400) != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.j(onTaskTertiaryAction)) 32 else 16)
    }
    if ((defaults and 0x800) != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.j(provideNewTask)) 256 else 128)
    }
    if ((defaults and 0x1000) != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.j(onAdvancedFeatureUpgradeClick)) 2048 else 1024)
    }
    if ((defaults and 0x2000) != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.j(primaryPicker)) 16384 else 8192)
    }
    if ((defaults and 0x4000) != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composer.j(secondaryPicker)) 131072 else 65536)
    }
    // viewModel stays the argument unless the default-creation branch below runs.
    var viewModel = sheetViewModel
    // Skipping needs bit 0 clear, the lower bit of every 3-bit slot set (value 2 or 6), and
    // composer.I() true. Mask 0x12492493 selects bit 0 plus bits 1, 4, ..., 28 for the ten slots,
    // and the target 306783378 is 0x12492492, the same bits without bit 0. For dirty1, mask
    // 0x12493 and target 74898 (0x12492) do the same for its six slots. A single slot reading 4,
    // such as isVisible at 2048, fails the test.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12493) == 74898 && composer.I()) {
        composer.Y()
    } else {
        composer.a0()
        // When bit 0 of changed is set and composer.G() is false, defaults are not resolved again.
        // composer.Y() runs, an omitted view model's slot (0x70) is cleared, and viewModel remains
        // the argument.
        if ((changed and 1) != 0 && !composer.G()) {
            composer.Y()
            if ((defaults and 1) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else if ((defaults and 1) != 0) {
            // Creating the default view model requires an owner, or an IllegalStateException with
            // the message below is thrown. Extras come from the owner's
            // defaultViewModelCreationExtras when it implements
            // HasDefaultViewModelProviderFactory, and from P2.a_2.b otherwise.
            composer.f0(1890788296)
            val owner = Q2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = Y7.b_2.S(owner, composer)
            composer.f0(1729797275)
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                P2.a_2.b
            }
            val created = com.bumptech.glide.c_2.M0(TodoBottomSheetViewModel::class.java, owner, factory, extras, composer)
            composer.s(false)
            composer.s(false)
            viewModel = created as TodoBottomSheetViewModel
            // Clearing 0x70 removes slot 1's bits, so the replaced argument leaves nothing in
            // dirty for later tests.
            dirty = dirty and 0x70.inv()
        }
        composer.t()
        val density = composer.m(p1.s0_2.e) as I1.b_2
        val view = composer.m(p1.a0_2.f) as View
        val focusManager = composer.m(p1.s0_2.f) as X0.e_2
        val todoState = t4.F_2.s(viewModel!!.todo, composer)
        val accountFlowState = t4.F_2.s(viewModel.account, composer)
        val showDescriptionState = t4.F_2.s(viewModel.showDescription, composer)
        val isEditingState = t4.F_2.s(viewModel.isEditing, composer)
        val taskOptionsState = t4.F_2.s(viewModel.taskOptions, composer)

        // Remembered values follow one pattern. The value from composer.T() is reused unless it is
        // the sentinel H0.n_2.a, or a listed input changed; in that case a new value is built and
        // handed to composer.o0. Each group opened by e0 or f0 is paired with s(false). Here the
        // initializer from rememberStateInit(27) feeds app.ui6.L_2.u0, which gives the sheet mode
        // state.
        composer.e0(608151538)
        val modeInitValue = composer.T()
        val empty = H0.n_2.a
        val modeInit = (if (modeInitValue === empty) ComposerHelpers.rememberStateInit(27, composer) else modeInitValue) as Function0<*>
        composer.s(false)
        val modeState = app.ui6.L_2.u0(emptyArray<Any>(), null, null, modeInit, composer, 3072, 6) as H0.l0_2<SheetMode>

        // sheetHeight starts at D.g_2.T(0) and is created once. The same object later goes to both
        // SheetOffset and SheetHeightTracker.
        composer.e0(608153643)
        var sheetHeightValue = composer.T()
        if (sheetHeightValue === empty) {
            sheetHeightValue = D.g_2.T(0)
            composer.o0(sheetHeightValue)
        }
        val sheetHeight = sheetHeightValue as H0.i0_2
        composer.s(false)
        // The target is 0.0f while isVisible is true and 1.0f otherwise. The resulting
        // offsetFactor is given to both SheetOffset and ScrimDrawer.
        val offsetFactor = i0.j_2.b(
            if (isVisible) 0.0f else 1.0f,
            i0.f_2.w(200, 0, app.playback.C_2.a, 2),
            "offsetFactor",
            composer,
            3072,
            20
        )
        val sheetBackground = AppTheme.colors(composer).sheetBackground

        composer.e0(608165351)
        var focusRequesterValue = composer.T()
        if (focusRequesterValue === empty) {
            focusRequesterValue = X0.k_2()
            composer.o0(focusRequesterValue)
        }
        val focusRequester = focusRequesterValue as X0.k_2
        composer.s(false)

        composer.f0(1596175702)
        val insets = n0.G_2.c(composer)
        composer.s(false)
        // bottomInset comes from the e field of the insets and is later given to
        // SheetHeightTracker together with density.
        val bottomInset = androidx.compose.foundation.layout.a_2.h(insets.e, composer).a()

        // dragOffset is one object shared by SheetOffset, SheetDragHandler, ScrimDrawer and
        // SheetOpenEffect.
        composer.e0(608170821)
        val dragInitValue = composer.T()
        val dragInit = (if (dragInitValue === empty) ComposerHelpers.rememberStateInit(29, composer) else dragInitValue) as Function0<*>
        composer.s(false)
        val dragOffset = app.ui6.L_2.u0(emptyArray<Any>(), null, null, dragInit, composer, 3072, 6) as H0.h0_2

        composer.e0(608172904)
        var titleValue = composer.T()
        if (titleValue === empty) {
            val titleText = todoState.value?.title ?: ""
            val titleLength = (todoState.value?.title ?: "").length
            titleValue = com.bumptech.glide.e_2.B0(
                B1.B_2(titleText, com.facebook.imagepipeline.nativecode.b_2.d(titleLength, titleLength), 4),
                H0.u1_2.a
            )
            composer.o0(titleValue)
        }
        val titleField = titleValue as H0.l0_2<B1.B_2>
        var descriptionValue = ComposerHelpers.nextRememberedValue(composer, false, 608181222)
        if (descriptionValue === empty) {
            val descriptionText = todoState.value?.description ?: ""
            val descriptionLength = (todoState.value?.description ?: "").length
            descriptionValue = com.bumptech.glide.e_2.B0(
                B1.B_2(descriptionText, com.facebook.imagepipeline.nativecode.b_2.d(descriptionLength, descriptionLength), 4),
                H0.u1_2.a
            )
            composer.o0(descriptionValue)
        }
        val descriptionField = descriptionValue as H0.l0_2<B1.B_2>
        composer.s(false)

        // The expanded flag and the scrim flag below both use SavedFlagInit, told apart by 0 and
        // 1. Each initializer is stored once and passed to u0 with an empty input array.
        composer.e0(608189667)
        var expandedInitValue = composer.T()
        if (expandedInitValue === empty) {
            expandedInitValue = SavedFlagInit(0)
            composer.o0(expandedInitValue)
        }
        val expandedInit = expandedInitValue as Function0<*>
        composer.s(false)
        val expandedState = app.ui6.L_2.u0(emptyArray<Any>(), null, null, expandedInit, composer, 3072, 6) as H0.l0_2<Boolean>

        composer.e0(608192327)
        // editModeBits isolates initialEditMode's slot (bits 13–15), and 16384 is 4 shl 12, the
        // changed value. In that case BooleanStateInit(3, initialEditMode) is rebuilt. Unlike the
        // other u0 calls, this one gets arrayOf(initialEditMode) as inputs and 0 instead of 3072.
        val editModeBits = dirty and 0xe000
        val editModeChanged = editModeBits == 16384
        var editModeInitValue = composer.T()
        if (editModeChanged || editModeInitValue === empty) {
            editModeInitValue = BooleanStateInit(3, initialEditMode)
            composer.o0(editModeInitValue)
        }
        val editModeInit = editModeInitValue as Function0<*>
        composer.s(false)
        val editModeState = app.ui6.L_2.u0(arrayOf<Any>(initialEditMode), null, null, editModeInit, composer, 0, 6) as H0.l0_2<Boolean>

        composer.e0(608194979)
        var scrimInitValue = composer.T()
        if (scrimInitValue === empty) {
            scrimInitValue = SavedFlagInit(1)
            composer.o0(scrimInitValue)
        }
        val scrimInit = scrimInitValue as Function0<*>
        composer.s(false)
        val scrimState = app.ui6.L_2.u0(emptyArray<Any>(), null, null, scrimInit, composer, 3072, 6) as H0.l0_2<Boolean>

        composer.e0(608196995)
        val todoStateChanged = composer.h(todoState)
        var syncEffectValue = composer.T()
        if (todoStateChanged || syncEffectValue === empty) {
            syncEffectValue = SyncTextFieldsEffect(todoState, titleField, descriptionField, null)
            composer.o0(syncEffectValue)
        }
        val syncEffect = syncEffectValue as SyncTextFieldsEffect
        composer.s(false)
        H0.t_2.f(Unit, syncEffect, composer)

        composer.e0(608212015)
        val openEffectChanged = ((dirty and 0x1c00) == 2048) or composer.j(todo) or composer.h(modeState) or
            composer.h(editModeState) or composer.h(dragOffset) or composer.h(expandedState) or
            composer.h(todoState) or composer.j(viewModel) or composer.h(showDescriptionState) or
            composer.j(provideNewTask) or composer.h(scrimState) or (editModeBits == 16384) or
            composer.j(focusManager) or composer.j(view)
        var openEffectValue = composer.T()
        if (openEffectChanged || openEffectValue === empty) {
            openEffectValue = SheetOpenEffect(
                isVisible, todo, viewModel, initialEditMode, focusManager, view, modeState, editModeState,
                dragOffset, expandedState, todoState, provideNewTask, titleField, descriptionField,
                showDescriptionState, scrimState, null
            )
            composer.o0(openEffectValue)
        }
        val openEffect = openEffectValue as SheetOpenEffect
        composer.s(false)
        H0.t_2.e(todo, isVisible, openEffect, composer)

        composer.e0(608267416)
        // Pickers render only while isVisible is true, with the secondary picker first. Each
        // receives a ModelValueSetter on viewModel (0 for secondary, 1 for primary) that is
        // rebuilt when viewModel changes. The outer groups are opened even when a picker is null.
        if (isVisible) {
            composer.e0(608268945)
            // secondaryPicker sits at dirty1 bits 16–18. shr 12 followed by and 0x70 moves it to
            // bits 4–6 for render. The primary picker, at bits 13–15, uses shr 9 for the same
            // result.
            if (secondaryPicker != null) {
                composer.e0(608269317)
                val viewModelChanged = composer.j(viewModel)
                var setterValue = composer.T()
                if (viewModelChanged || setterValue === empty) {
                    setterValue = ModelValueSetter(viewModel, 0)
                    composer.o0(setterValue)
                }
                val onSecondaryPicked = setterValue as ModelValueSetter
                composer.s(false)
                (secondaryPicker as PickerContent).render(onSecondaryPicked, composer, (dirty1 shr 12) and 0x70)
            }
            composer.s(false)
            if (primaryPicker != null) {
                composer.e0(608276710)
                val viewModelChanged = composer.j(viewModel)
                var setterValue = composer.T()
                if (viewModelChanged || setterValue === empty) {
                    setterValue = ModelValueSetter(viewModel, 1)
                    composer.o0(setterValue)
                }
                val onPrimaryPicked = setterValue as ModelValueSetter
                composer.s(false)
                (primaryPicker as PickerContent).render(onPrimaryPicked, composer, (dirty1 shr 9) and 0x70)
            }
        }
        composer.s(false)

        composer.e0(608284667)
        // onBack is rebuilt when onSetBottomSheetVisibility's slot (bits 19–21) reads 1048576,
        // which is 4 shl 18. It is passed to dc.b_2.c together with isVisible, where (dirty shr 9)
        // and 0xe moves isVisible's bits 10–12 down to bits 1–3.
        val visibilityCallbackBits = dirty and 0x380000
        val backValue = composer.T()
        val onBack = (if (visibilityCallbackBits == 1048576 || backValue === empty) {
            CallbackHelpers.rememberCallback(17, onSetBottomSheetVisibility, composer)
        } else {
            backValue
        }) as () -> Unit
        composer.s(false)
        dc.b_2.c((dirty shr 9) and 0xe, 0, composer, onBack, isVisible)

        composer.e0(608289209)
        // The sheet modifier is built only when nothing is stored yet, so the SheetOffset,
        // SheetHeightTracker and SheetDragHandler created here remain the same objects on later
        // passes. From the inside out, the chain is: the receiver's b with T0.b_2.i; SheetOffset
        // with sheetHeight, offsetFactor and dragOffset; Dimens.sheetShape; sheetBackground;
        // Dimens.sheetBottomPadding as the fourth value; SheetHeightTracker; and finally j1.I_2.b
        // with the key Unit and SheetDragHandler.
        var sheetModifierValue = composer.T()
        if (sheetModifierValue === empty) {
            sheetModifierValue = j1.I_2.b(
                androidx.compose.ui.layout.a_2.m(
                    androidx.compose.foundation.layout.a_2.z(
                        androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.a_2.f(
                                androidx.compose.ui.draw.a_2.b(
                                    androidx.compose.foundation.layout.a_2.r(
                                        androidx.compose.foundation.layout.a_2.p(this.b(T0.o_2.b, T0.b_2.i)),
                                        SheetOffset(29, sheetHeight, offsetFactor, dragOffset)
                                    ),
                                    Dimens.sheetShape
                                ),
                                sheetBackground,
                                Z0.L_2.a
                            )
                        ),
                        0.0f,
                        0.0f,
                        0.0f,
                        Dimens.sheetBottomPadding,
                        7
                    ),
                    SheetHeightTracker(density, bottomInset, sheetHeight)
                ),
                Unit,
                SheetDragHandler(viewModel, onSetBottomSheetVisibility, dragOffset, editModeState, null)
            )
            composer.o0(sheetModifierValue)
        }
        val sheetModifier = sheetModifierValue as T0.r_2
        composer.s(false)

        composer.e0(608345116)
        // The scrim is emitted only when isVisible and scrimState are both true, the same
        // condition as scrimShown below. Its modifier holds ScrimDrawer, which reads offsetFactor
        // and dragOffset, and ScrimHandler(28). It is built once and passed to n0.u_2.a.
        if (isVisible && scrimState.value) {
            composer.e0(608347952)
            var scrimModifierValue = composer.T()
            if (scrimModifierValue === empty) {
                scrimModifierValue = Y7.b_2.N(
                    androidx.compose.ui.draw.a_2.d(
                        androidx.compose.foundation.layout.d_2.c,
                        ScrimDrawer(6, offsetFactor, dragOffset)
                    ),
                    ScrimHandler(28),
                    true
                )
                composer.o0(scrimModifierValue)
            }
            val scrimModifier = scrimModifierValue as T0.r_2
            composer.s(false)
            n0.u_2.a(scrimModifier, composer, 6)
        }
        composer.s(false)

        val mode = modeState.value
        val currentTodo = todoState.value
        val editing = editingValue(isEditingState)
        val descriptionShown = showDescriptionState.value
        val accountState = accountFlowState.value
        val scrimShown = isVisible && scrimState.value
        val editMode = editModeState.value
        val expanded = expandedValue(expandedState)
        val taskOptions = taskOptionsState.value
        val title = titleField.value
        val description = descriptionField.value

        composer.e0(608414475)
        val onTaskActionClick: (() -> Unit)?
        if (onTaskAction == null) {
            onTaskActionClick = null
        } else {
            composer.e0(73256642)
            val actionChanged = composer.h(todoState) or composer.h(onTaskAction)
            var actionValue = composer.T()
            if (actionChanged || actionValue === empty) {
                actionValue = TodoCallback(onTaskAction, todoState, 0)
                composer.o0(actionValue)
            }
            onTaskActionClick = actionValue as () -> Unit
            composer.s(false)
        }
        composer.s(false)

        composer.e0(608417231)
        // The primary picker click handler is ViewModelReference(viewModel, 14). It exists only
        // when primaryPicker is non-null and is rebuilt when viewModel changes.
        val primaryPickerAction: Ud.g_2?
        if (primaryPicker == null) {
            primaryPickerAction = null
        } else {
            composer.e0(73259398)
            val viewModelChanged = composer.j(viewModel)
            var referenceValue = composer.T()
            if (viewModelChanged || referenceValue === empty) {
                referenceValue = ViewModelReference(viewModel, 14)
                composer.o0(referenceValue)
            }
            primaryPickerAction = referenceValue as Ud.g_2
            composer.s(false)
        }
        composer.s(false)

        composer.e0(608419979)
        val onTaskSecondaryActionClick: (() -> Unit)?
        if (onTaskSecondaryAction == null) {
            onTaskSecondaryActionClick = null
        } else {
            composer.e0(73262146)
            val actionChanged = composer.h(todoState) or composer.h(onTaskSecondaryAction)
            var actionValue = composer.T()
            if (actionChanged || actionValue === empty) {
                actionValue = TodoCallback(onTaskSecondaryAction, todoState, 1)
                composer.o0(actionValue)
            }
            onTaskSecondaryActionClick = actionValue as () -> Unit
            composer.s(false)
        }
        composer.s(false)

        composer.e0(608422082)
        // ViewModelReference pairs viewModel with a selector: 11 for the sheet action, 12 for the
        // secondary picker and 13 for the tertiary sheet action. The secondary sheet action is
        // ViewModelAction(viewModel, 8). Each of these is rebuilt only when viewModel changes.
        val sheetActionChanged = composer.j(viewModel)
        var sheetActionValue = composer.T()
        if (sheetActionChanged || sheetActionValue === empty) {
            sheetActionValue = ViewModelReference(viewModel, 11)
            composer.o0(sheetActionValue)
        }
        val sheetAction = sheetActionValue as Ud.g_2
        composer.s(false)

        composer.e0(608424494)
        var secondaryPickerAction: Ud.g_2? = null
        if (secondaryPicker != null) {
            composer.e0(73266661)
            val viewModelChanged = composer.j(viewModel)
            var referenceValue = composer.T()
            if (viewModelChanged || referenceValue === empty) {
                referenceValue = ViewModelReference(viewModel, 12)
                composer.o0(referenceValue)
            }
            secondaryPickerAction = referenceValue as Ud.g_2
            composer.s(false)
        }
        composer.s(false)

        composer.e0(608426664)
        val secondarySheetActionChanged = composer.j(viewModel)
        var secondarySheetActionValue = composer.T()
        if (secondarySheetActionChanged || secondarySheetActionValue === empty) {
            secondarySheetActionValue = ViewModelAction(viewModel, 8)
            composer.o0(secondarySheetActionValue)
        }
        val onSheetSecondaryAction = secondarySheetActionValue as () -> Unit
        composer.s(false)

        composer.e0(608428641)
        val tertiarySheetActionChanged = composer.j(viewModel)
        var tertiarySheetActionValue = composer.T()
        if (tertiarySheetActionChanged || tertiarySheetActionValue === empty) {
            tertiarySheetActionValue = ViewModelReference(viewModel, 13)
            composer.o0(tertiarySheetActionValue)
        }
        val tertiarySheetAction = tertiarySheetActionValue as Ud.g_2
        val saveChanged = ComposerHelpers.nextChanged(composer, false, 608390787, todoState) or
            composer.h(editModeState) or (editModeBits == 16384) or
            ((dirty and 0x1c00000) == 8388608) or (visibilityCallbackBits == 1048576)
        var saveValue = composer.T()
        if (saveChanged || saveValue === empty) {
            saveValue = SaveTodoAction(todoState, initialEditMode, onTodoSaved, onSetBottomSheetVisibility, editModeState)
            composer.o0(saveValue)
        }
        val onSave = saveValue as () -> Unit
        composer.s(false)

        composer.e0(608397611)
        // The title and description handlers bind viewModel to their own field (0 for title, 1 for
        // description) and are rebuilt only when viewModel changes. Since the fields are stored
        // once, the handlers keep acting on the same field objects.
        val titleHandlerChanged = composer.j(viewModel)
        var titleHandlerValue = composer.T()
        if (titleHandlerChanged || titleHandlerValue === empty) {
            titleHandlerValue = TextChangeHandler(viewModel, titleField, 0)
            composer.o0(titleHandlerValue)
        }
        val onTitleChange = titleHandlerValue as (B1.B_2) -> Unit
        composer.s(false)

        composer.e0(608401907)
        val descriptionHandlerChanged = composer.j(viewModel)
        var descriptionHandlerValue = composer.T()
        if (descriptionHandlerChanged || descriptionHandlerValue === empty) {
            descriptionHandlerValue = TextChangeHandler(viewModel, descriptionField, 1)
            composer.o0(descriptionHandlerValue)
        }
        val onDescriptionChange = descriptionHandlerValue as (B1.B_2) -> Unit
        composer.s(false)

        composer.e0(608406079)
        // ModelStateAction(20) holds viewModel, descriptionField and editModeState, and is rebuilt
        // when viewModel or editModeState changes.
        val descriptionDoneChanged = composer.j(viewModel) or composer.h(editModeState)
        var descriptionDoneValue = composer.T()
        if (descriptionDoneChanged || descriptionDoneValue === empty) {
            descriptionDoneValue = ModelStateAction(20, viewModel, descriptionField, editModeState)
            composer.o0(descriptionDoneValue)
        }
        val onDescriptionDone = descriptionDoneValue as () -> Unit
        val deleteChanged = ComposerHelpers.nextChanged(composer, false, 608411830, todoState) or
            ((dirty and 0xe000000) == 67108864)
        var deleteValue = composer.T()
        if (deleteChanged || deleteValue === empty) {
            deleteValue = TodoCallback(onTaskDeleteConfirmed, todoState, 2)
            composer.o0(deleteValue)
        }
        val onDeleteConfirmed = deleteValue as () -> Unit
        composer.s(false)

        // The stored references are cast to function types here. A null primary or secondary
        // picker leaves the matching click handler null.
        val onPrimaryPickerClick = primaryPickerAction as (() -> Unit)?
        val onSheetAction = sheetAction as () -> Unit
        val onSecondaryPickerClick = secondaryPickerAction as (() -> Unit)?
        val onSheetTertiaryAction = tertiarySheetAction as () -> Unit

        composer.e0(608430300)
        val tertiaryChanged = composer.h(todoState) or ((dirty1 and 0x70) == 32)
        var tertiaryValue = composer.T()
        if (tertiaryChanged || tertiaryValue === empty) {
            tertiaryValue = TodoCallback(onTaskTertiaryAction, todoState, 3)
            composer.o0(tertiaryValue)
        }
        val onTaskTertiaryActionClick = tertiaryValue as () -> Unit
        composer.s(false)

        TodoBottomSheetContent(
            sheetModifier,
            mode,
            currentTodo,
            editing,
            scrimShown,
            editMode,
            extraOptionsEnabled,
            expanded,
            descriptionShown,
            taskOptions,
            accountState,
            focusRequester,
            onSave,
            title,
            description,
            onTitleChange,
            onDescriptionChange,
            onDescriptionDone,
            onDeleteConfirmed,
            onTaskActionClick,
            onPrimaryPickerClick,
            onSheetAction,
            onSecondaryPickerClick,
            onTaskSecondaryActionClick,
            onSheetSecondaryAction,
            onSheetTertiaryAction,
            onTaskTertiaryActionClick,
            onAdvancedFeatureUpgradeClick,
            composer,
            ((dirty shl 3) and 0x380000) or 6,
            48,
            (dirty1 shl 12) and 0x1c00000,
            0
        )
    }
    // Registered only when composer.x() is non-null. It takes the resolved viewModel rather than
    // sheetViewModel, plus the caller's changed, changed1 and defaults instead of the dirty words.
    val scope = composer.x()
    if (scope != null) {
        scope.d = TodoBottomSheetRestart(
            this, viewModel, todo, isVisible, initialEditMode, extraOptionsEnabled,
            onSetBottomSheetVisibility, onTodoSaved, onTaskDeleteConfirmed, onTaskAction,
            onTaskSecondaryAction, onTaskTertiaryAction, provideNewTask, onAdvancedFeatureUpgradeClick,
            primaryPicker, secondaryPicker, changed, changed1, defaults
        )
    }
}

fun expandedValue(state: H0.l0_2<Boolean>): Boolean {
    return state.value
}

/**
 * Returns the editing flag's current value for the same snapshot.
 */
fun editingValue(state: H0.l0_2<Boolean>): Boolean {
    return state.value
}

fun TodoBottomSheetContent(
    modifier: T0.r_2?,
    mode: SheetMode,
    todo: Todo?,
    isEditing: Boolean,
    isScrimVisible: Boolean,
    isEditMode: Boolean,
    extraOptionsEnabled: Boolean,
    isExpanded: Boolean,
    showDescription: Boolean,
    taskOptions: TaskOptions,
    accountState: AccountState,
    focusRequester: X0.k_2,
    onSave: () -> Unit,
    title: B1.B_2,
    description: B1.B_2,
    onTitleChange: (B1.B_2) -> Unit,
    onDescriptionChange: (B1.B_2) -> Unit,
    onDescriptionDone: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onTaskAction: (() -> Unit)?,
    onPrimaryPickerClick: (() -> Unit)?,
    onSheetAction: () -> Unit,
    onSecondaryPickerClick: (() -> Unit)?,
    onTaskSecondaryAction: (() -> Unit)?,
    onSheetSecondaryAction: () -> Unit,
    onSheetTertiaryAction: () -> Unit,
    onTaskTertiaryAction: () -> Unit,
    onAdvancedFeatureUpgradeClick: () -> Unit,
    parentComposer: H0.o_2,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int,
) {
    val composer = parentComposer as H0.s_2
    composer.g0(307646206)
    val modifierDefault = defaults and 1
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composer.h(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(mode)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(todo)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(isEditing)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(isScrimVisible)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.i(isEditMode)) 131072 else 65536)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.i(extraOptionsEnabled)) 1048576 else 524288)
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.i(isExpanded)) 8388608 else 4194304)
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.i(showDescription)) 67108864 else 33554432)
    }
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.h(taskOptions)) 536870912 else 268435456)
    }
    var dirty1 = if ((defaults and 0x400) != 0) {
        changed1 or 6
    } else if ((changed1 and 6) == 0) {
        changed1 or (if (composer.h(accountState)) 4 else 2)
    } else {
        changed1
    }
    if ((defaults and 0x800) != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.h(focusRequester)) 32 else 16)
    }
    if ((defaults and 0x1000) != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.j(onSave)) 256 else 128)
    }
    if ((defaults and 0x2000) != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.h(title)) 2048 else 1024)
    }
    if ((defaults and 0x4000) != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.h(description)) 16384 else 8192)
    }
    if ((defaults and 0x8000) != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composer.j(onTitleChange)) 131072 else 65536)
    }
    if ((defaults and 0x10000) != 0) {
        dirty1 = dirty1 or 0x180000
    } else if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composer.j(onDescriptionChange)) 1048576 else 524288)
    }
    if ((defaults and 0x20000) != 0) {
        dirty1 = dirty1 or 0xc00000
    } else if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composer.j(onDescriptionDone)) 8388608 else 4194304)
    }
    if ((defaults and 0x40000) != 0) {
        dirty1 = dirty1 or 0x6000000
    } else if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (composer.j(onDeleteConfirmed)) 67108864 else 33554432)
    }
    if ((defaults and 0x80000) != 0) {
        dirty1 = dirty1 or 0x30000000
    } else if ((changed1 and 0x30000000) == 0) {
        dirty1 = dirty1 or (if (composer.j(onTaskAction)) 536870912 else 268435456)
    }
    var dirty2 = if ((defaults and 0x100000) != 0) {
        changed2 or 6
    } else if ((changed2 and 6) == 0) {
        changed2 or (if (composer.j(onPrimaryPickerClick)) 4 else 2)
    } else {
        changed2
    }
    if ((defaults and 0x200000) != 0) {
        dirty2 = dirty2 or 0x30
    } else if ((changed2 and 0x30) == 0) {
        dirty2 = dirty2 or (if (composer.j(onSheetAction)) 32 else 16)
    }
    if ((defaults and 0x400000) != 0) {
        dirty2 = dirty2 or 0x180
    } else if ((changed2 and 0x180) == 0) {
        dirty2 = dirty2 or (if (composer.j(onSecondaryPickerClick)) 256 else 128)
    }
    if ((defaults and 0x800000) != 0) {
        dirty2 = dirty2 or 0xc00
    } else if ((changed2 and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.j(onTaskSecondaryAction)) 2048 else 1024)
    }
    if ((defaults and 0x1000000) != 0) {
        dirty2 = dirty2 or 0x6000
    } else if ((changed2 and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.j(onSheetSecondaryAction)) 16384 else 8192)
    }
    if ((defaults and 0x2000000) != 0) {
        dirty2 = dirty2 or 0x30000
    } else if ((changed2 and 0x30000) == 0) {
        dirty2 = dirty2 or (if (composer.j(onSheetTertiaryAction)) 131072 else 65536)
    }
    if ((defaults and 0x4000000) != 0) {
        dirty2 = dirty2 or 0x180000
    } else if ((changed2 and 0x180000) == 0) {
        dirty2 = dirty2 or (if (composer.j(onTaskTertiaryAction)) 1048576 else 524288)
    }
    if ((defaults and 0x8000000) != 0) {
        dirty2 = dirty2 or 0xc00000
    } else if ((changed2 and 0xc00000) == 0) {
        dirty2 = dirty2 or (if (composer.j(onAdvancedFeatureUpgradeClick)) 8388608 else 4194304)
    }
    var currentModifier = modifier
    // dirty and dirty1 use the ten-slot mask and target. dirty2's mask 0x492493 covers bit 0 and
    // bits 1, 4, ..., 22 for its eight slots, with target 4793490 (0x492492). All three tests must
    // pass, and composer.I() must be true, for the body to be skipped.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 &&
        (dirty2 and 0x492493) == 4793490 && composer.I()
    ) {
        composer.Y()
    } else {
        val base = T0.o_2.b
        // An omitted modifier becomes T0.o_2.b only when the body runs; currentModifier is what
        // the restart object later receives.
        if (modifierDefault != 0) {
            currentModifier = base
        }
        composer.e0(-832765739)
        var headerModifierValue = composer.T()
        val empty = H0.n_2.a
        // This is built when nothing is stored yet or when isEditing changes, so LayerTransform
        // follows the current isEditing value.
        if ((dirty and 0x1c00) == 2048 || headerModifierValue === empty) {
            headerModifierValue = androidx.compose.ui.graphics.a_2.o(
                androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.h(base, sheetPadding, sheetMinHeight),
                    1.0f
                ),
                LayerTransform(6, isEditing)
            )
            composer.o0(headerModifierValue)
        }
        val headerModifier = headerModifierValue as T0.r_2
        composer.s(false)
        val startPadding = Dimens.contentStartPadding
        composer.e0(-832754725)
        // The content padding is built once from Dimens.contentStartPadding, contentTopPadding and
        // contentEndPadding, with 0.0f as the fourth value.
        var contentPaddingValue = composer.T()
        if (contentPaddingValue === empty) {
            contentPaddingValue = androidx.compose.foundation.layout.a_2.z(
                base,
                startPadding,
                Dimens.contentTopPadding,
                Dimens.contentEndPadding,
                0.0f,
                8
            )
            composer.o0(contentPaddingValue)
        }
        val contentPadding = contentPaddingValue as T0.r_2
        composer.s(false)

        composer.e0(-832747352)
        val dialogInitValue = composer.T()
        val dialogInit = (if (dialogInitValue === empty) ComposerHelpers.rememberStateInit(26, composer) else dialogInitValue) as Function0<*>
        composer.s(false)
        val deleteDialogVisible = app.ui6.L_2.u0(emptyArray<Any>(), null, null, dialogInit, composer, 3072, 6) as H0.l0_2<Boolean>

        composer.e0(-832745620)
        val todoChanged = composer.h(todo)
        var completedValue = composer.T()
        if (todoChanged || completedValue === empty) {
            completedValue = if (todo != null) todo.isCompleted() else false
            composer.o0(completedValue)
        }
        val isCompleted = completedValue as Boolean
        composer.s(false)
        // d9.b_2.i receives currentModifier, false, and the body wrapped by P0.n_2.c under key
        // -1069296021. The flags keep the modifier's bits 1–3 from dirty and add 0x180 (6 shl 6)
        // for the third slot.
        d9.b_2.i(
            currentModifier,
            false,
            P0.n_2.c(
                -1069296021,
                TodoBottomSheetBody(
                    extraOptionsEnabled, isEditMode, mode, isCompleted, onTaskTertiaryAction, isScrimVisible,
                    headerModifier, isEditing, title, onTitleChange, showDescription, todo, focusRequester,
                    description, onDescriptionChange, isExpanded, taskOptions, onSheetSecondaryAction, onSave,
                    onPrimaryPickerClick, onSecondaryPickerClick, onTaskSecondaryAction, onDescriptionDone,
                    deleteDialogVisible, onTaskAction, onAdvancedFeatureUpgradeClick, contentPadding,
                    accountState, onSheetAction, onSheetTertiaryAction
                ),
                composer
            ),
            composer,
            (dirty and 0xe) or 0x180,
            2
        )
        if (deleteDialogVisible.value) {
            val dialogTitle = todo?.title ?: ""
            composer.e0(-832481024)
            // onDeleteConfirmed sits in dirty1 slot 8 (bits 25–27), where 67108864 (4 shl 24)
            // marks a change. onConfirm is rebuilt on that change or when deleteDialogVisible
            // changes. onDismiss is rebuilt when nextChanged reports deleteDialogVisible changed.
            val deleteCallbackChanged = (dirty1 and 0xe000000) == 67108864
            val confirmChanged = composer.h(deleteDialogVisible) or deleteCallbackChanged
            var confirmValue = composer.T()
            if (confirmChanged || confirmValue === empty) {
                confirmValue = ConfirmCallbacks.rememberConfirmCallback(onDeleteConfirmed, deleteDialogVisible, 22, composer)
            }
            val onConfirm = confirmValue as () -> Unit
            val dismissChanged = ComposerHelpers.nextChanged(composer, false, -832476616, deleteDialogVisible)
            val dismissValue = composer.T()
            val onDismiss = (if (dismissChanged || dismissValue === empty) {
                CallbackHelpers.rememberStateCallback(deleteDialogVisible, 25, composer)
            } else {
                dismissValue
            }) as () -> Unit
            composer.s(false)
            DeleteTodoDialog.show(dialogTitle, onConfirm, onDismiss, composer, 0)
        }
    }
    // Registered only when composer.x() is non-null. It receives currentModifier, which is
    // T0.o_2.b when the modifier was omitted and the body ran, together with the caller's changed
    // words and defaults.
    val scope = composer.x()
    if (scope != null) {
        scope.d = TodoBottomSheetContentRestart(
            currentModifier, mode, todo, isEditing, isScrimVisible, isEditMode, extraOptionsEnabled,
            isExpanded, showDescription, taskOptions, accountState, focusRequester, onSave, title,
            description, onTitleChange, onDescriptionChange, onDescriptionDone, onDeleteConfirmed,
            onTaskAction, onPrimaryPickerClick, onSheetAction, onSecondaryPickerClick,
            onTaskSecondaryAction, onSheetSecondaryAction, onSheetTertiaryAction, onTaskTertiaryAction,
            onAdvancedFeatureUpgradeClick, changed, changed1, changed2, defaults
        )
    }
}

/*
 * Supplies composable content for several sheets and lazy-list items through one three-argument
 * function object, with an integer variant that picks which body to emit. invoke casts its
 * arguments to a scope, a composer and an Int change mask, then sends variants 2 and 3 to
 * itemContent and every other variant to columnContent. Each branch casts the four captured values
 * to types fixed by that variant, so the constructor arguments must match the branch that will
 * run. Most branches follow the same pattern: skip when the mask and composer allow it, cache
 * modifiers and callbacks in remembered slots, and emit layout nodes inside start and end groups
 * that must match.
 */
package app.chat.ui

import actions.ListContentLambda
import actions.LongStateSetter
import actions.PhotoActionLambda
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import buttons.ButtonsKt
import callbacks.ConfirmLambda
import components.ConfirmAction
import app.ui5.LoadingIndicatorKt
import components.SpacersKt
import compose.ComposeErrors
import compose.ComposeGroups
import contacts.ContactsSectionKt
import controls.ControlsKt
import events.StateUpdateLambda
import headers.HeaderKt
import input.InputFieldKt
import input.SetTrueEffect
import integrations.Integration
import integrations.IntegrationState
import launcher.PhotoLauncher
import layout.Arrangement
import layout.BoxKt
import layout.ColumnKt
import layout.ColumnScope
import layout.PaddingValues
import layout.RowKt
import lazy.LazyColumnKt
import location.PickLocationSheet
import location.ViewModelAction
import location.ViewModelReference
import material.SheetState
import material.TextKt
import media.MediaPicker
import node.ComposeUiNodeCompanion
import options.OptionsListKt
import photoui.PhotoOptionsKt
import pickers.PickerState
import places.PlacesKt
import resources.Strings
import runtime.snapshot.Applier
import runtime.snapshot.Composer
import runtime.ComposerConstants
import runtime.snapshot.ComposerImpl
import runtime.EffectsKt
import runtime.MutableLongState
import runtime.snapshot.MutableState
import runtime.SnapshotMutableLongState
import runtime.snapshot.State
import services.AppService
import settings.SettingsActions
import settings.SettingsItems
import state.StateSetters
import theme.AppTheme
import theme.ButtonStyles
import theme.Dimens
import theme.SheetTheme
import ui.Alignments
import ui.Modifier
import app.functional.ModifierCompanion
import updater.NodeUpdater
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel

/**
 * Content lambdas for sheets and list items; [variant] selects which content is emitted,
 * the four values are that content's captured arguments.
 */
class SheetContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Read by invoke, itemContent and columnContent. Values with no matching case fall to the else
     * branches, so 7, the value set by the settings constructor, renders the settings list.
     */
    val variant: Int
    /**
     * None of the four slots has a fixed type. Each branch casts them when the content runs, so a
     * mismatched argument throws ClassCastException at composition time, not at construction.
     */
    val first: Any?
    val third: Any?
    val fourth: Any?
    val second: Any?

    constructor(items: SettingsItems, actions: SettingsActions, onAction: Function1<*, *>, state: MutableState<*>) {
        // Settings-list form. The else branch of columnContent reads first as SettingsItems,
        // second as the MutableState, third as SettingsActions and fourth as the action callback,
        // so the argument order here differs from the slot order.
        variant = 7
        first = items
        third = actions
        fourth = onAction
        second = state
    }

    /**
     * Stores each argument by name, whatever order the fields are declared in. The variant is not
     * checked, so an unknown value only shows up later as the default branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Emits one lazy-list item. Variant 2 renders a contacts section. Every other value renders an
     * input field followed by a bottom spacer; in practice that is only 3, because invoke sends
     * only 2 and 3 here.
     */
    fun itemContent(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The sentinel the composer returns for a slot that has never been written. Comparing
        // against it by identity decides whether a remembered value must be computed and stored.
        val empty = ComposerConstants.empty
        val variant = this.variant
        val first = first
        val fourth = fourth
        val third = third
        val second = second
        when (variant) {
            2 -> {
                // Skips only when bit 0x10 is set and bit 0x01 is clear. For example, changed = 16
                // gives 16 and 0x11 = 16, so the body may be skipped; changed = 17 gives 17, which
                // forces the body to run. Even on a match, the body is skipped only if the
                // composer reports it is skipping.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // The padding modifier depends only on constants. It is built on first composition
                // and read back from the slot afterwards. Every start must be closed by the
                // end(false) below, or later groups misalign.
                composerImpl.startReplaceGroup(704218983)
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    remembered = androidx.compose.foundation.layout.a_2.v(ModifierCompanion.instance, Dimens.paddingMedium)
                    composerImpl.updateRememberedValue(remembered)
                }
                val modifier = remembered as Modifier
                composerImpl.end(false)
                val text = first as String
                val integrations = second as List<*>
                // The two flags come from list membership. For example, a list holding only
                // ContactsGoogle passes true for the first flag and false for the second. An empty
                // list passes false for both.
                ContactsSectionKt.ContactsSection(modifier, text, integrations.contains(Integration.ContactsGoogle),
                        integrations.contains(Integration.ContactsMicrosoft), third as IntegrationState,
                        fourth as Function1<*, *>, composerImpl, 6, 0)
                return
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1990560886)
                val visibleState = second as MutableState<*>
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    // Remembered once and launched with a Unit key, so the effect starts when the
                    // item enters composition and is not restarted on recomposition. It receives
                    // the visibility state it may change.
                    remembered = SetTrueEffect(visibleState, null)
                    composerImpl.updateRememberedValue(remembered)
                }
                val effect = remembered as Function2<*, *, *>
                composerImpl.end(false)
                EffectsKt.LaunchedEffect(Unit, effect, composerImpl)
                val textState = third as MutableState<*>
                // The text state must hold a non-null String; a null or other value makes this
                // cast throw.
                val value = textState.value as String
                val visible = visibleState.value as Boolean
                composerImpl.startReplaceGroup(1990569619)
                val rememberedSetter = composerImpl.rememberedValue()
                // Reuses whatever the slot already holds. Only an empty slot makes rememberSetter
                // build the setter for textState.
                val onValueChange = (if (rememberedSetter === empty) StateSetters.rememberSetter(textState, 26, composerImpl) else rememberedSetter) as Function1<*, *>
                composerImpl.end(false)
                val flagState = fourth as MutableState<*>
                val enabled = InputFieldKt.isEnabled(flagState)
                composerImpl.startReplaceGroup(1990575608)
                var rememberedUpdate = composerImpl.rememberedValue()
                if (rememberedUpdate === empty) {
                    // Built once per slot and captures both flagState and textState. A later
                    // change to either state object does not rebuild this lambda.
                    rememberedUpdate = StateUpdateLambda(4, flagState, textState)
                    composerImpl.updateRememberedValue(rememberedUpdate)
                }
                val onUpdate = rememberedUpdate as Function1<*, *>
                composerImpl.end(false)
                // first is passed as the field's last callback argument, after the value,
                // visibility, setter, enabled flag and update lambda.
                InputFieldKt.InputField(value, visible, onValueChange, enabled, onUpdate, first as Function1<*, *>,
                        composerImpl, 24960)
                SpacersKt.BottomSpacer(composerImpl, 0)
                return
            }
        }
    }

    /**
     * Emits column-scoped sheet content per variant: a schedule sheet (0), an options list (1),
     * photo options (4), nearby places or a loader (5), a picker with cancel and done (6), and the
     * settings list for any other value.
     */
    fun columnContent(scope: ColumnScope, composer: Composer, changed: Int) {
        val centerHorizontally = Alignments.centerHorizontally
        val empty = ComposerConstants.empty
        val zero: Int = 0
        val modifier = ModifierCompanion.instance
        val variant = this.variant
        val second = second
        val fourth = fourth
        val third = third
        val first = first
        when (variant) {
            0 -> {
                // When the scope bits (6) are unset, the mask gains 4 if the composer sees a
                // changed scope, or 2 if not. It then skips on 0x13 == 18. For example, changed =
                // 16 with an unchanged scope becomes 18, and 18 and 0x13 = 18, so the body may be
                // skipped. With a changed scope it becomes 20, and 20 and 0x13 = 16, so the body
                // recomposes.
                if (((if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2) else changed) and 0x13) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The medium padding is reused for the row's bottom inset, the horizontal button
                // padding and the spacer between sections.
                val paddingMedium = Dimens.paddingMedium
                val rowModifier = androidx.compose.foundation.layout.a_2.z(modifier, 0.0f, 0.0f, 0.0f, paddingMedium, 7)
                val centerVertically = Alignments.centerVertically
                val dateState = first as MutableLongState
                val rangeState = second as MutableState<*>
                val context = third as Context
                val service = fourth as AppService
                val composerImpl = composer as ComposerImpl
                // Opens the row's groups. These stay open until endLayout below, and every node
                // emitted in between becomes a child of the row.
                composerImpl.startReplaceableGroup(693286680)
                val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.start, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val content = androidx.compose.ui.layout.a_2.k(rowModifier)
                // Emits the row node with its measure policy, locals and key hash.
                if (composerImpl.applier !is Applier<*>) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, measurePolicy, ComposeUiNodeCompanion.setMeasurePolicy)
                NodeUpdater.set(composerImpl, localMap, ComposeUiNodeCompanion.setResolvedCompositionLocals)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                // Writes the composite key hash only when the node is new or the stored hash
                // differs, so an unchanged node skips the update.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeGroups.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.activity.h_2.u(composerImpl, content, composerImpl, zero, 2058660585)
                val title = Strings.stringResource(2131887214, composerImpl)
                val titleStyle = AppTheme.textStyles(composerImpl).headline
                if (!(1.0f > 0.0)) {
                    val message = "invalid weight " + 1.0f + "; must be greater than zero"
                    throw IllegalArgumentException(message.toString())
                }
                // Weight 1 with fill lets the title take the row width left after the confirm
                // button.
                TextKt.Text(title, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65532)
                val paddingSmall = Dimens.paddingSmall
                val buttonPadding = PaddingValues(paddingMedium, paddingSmall, paddingMedium, paddingSmall)
                val buttonText = Strings.stringResource(2131887211, composerImpl)
                val buttonStyle = AppTheme.typography(composerImpl).buttonLabel
                composerImpl.startReplaceGroup(1331430889)
                // Uses non-short-circuit or so every changed() call runs on every composition.
                // Each call consumes a slot, and skipping one would shift the slots read after it.
                val invalid = composerImpl.changed(dateState) or composerImpl.changed(rangeState) or
                        composerImpl.changedInstance(context) or composerImpl.changedInstance(service)
                var remembered = composerImpl.rememberedValue()
                if (invalid || remembered === empty) {
                    // The confirm action captures context, service and both states. It is rebuilt
                    // when any of them changes, so it never holds a stale date or range.
                    remembered = ConfirmAction(context, service, dateState, rangeState, 3)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onConfirm = remembered as Function0<*>
                composerImpl.end(false)
                ButtonsKt.TextButton(null, buttonText, 0L, 0L, 0L, 0L, buttonStyle, 0.0f, null, buttonPadding, null,
                        null, false, false, null, onConfirm, composerImpl, 805306368, 0, 32189)
                // Closes the row, so the date and time sections that follow are placed in the
                // column, not the row.
                ComposeGroups.endLayout(composerImpl, false, true, false, false)
                // Reads the date through SnapshotMutableLongState. Any other MutableLongState
                // implementation passed as first would throw here.
                val date = (dateState as SnapshotMutableLongState).longValue
                composerImpl.startReplaceGroup(-830354351)
                val dateChanged = composerImpl.changed(dateState)
                var rememberedDate = composerImpl.rememberedValue()
                if (dateChanged || rememberedDate === empty) {
                    // The date setter is rebuilt only when the date state object changes.
                    // Otherwise the remembered instance is reused.
                    rememberedDate = LongStateSetter(dateState, 24)
                    composerImpl.updateRememberedValue(rememberedDate)
                }
                val onDateChange = rememberedDate as Function1<*, *>
                composerImpl.end(false)
                ScheduleSheetKt.DateSection(date, onDateChange, composerImpl, 0)
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, paddingMedium), composerImpl)
                // The range state must hold a Pair. Its elements are passed on unchecked to
                // TimeRangeSection.
                val range = rangeState.value as Pair<*, *>
                composerImpl.startReplaceGroup(-830348047)
                val rangeChanged = composerImpl.changed(rangeState)
                val rememberedRange = composerImpl.rememberedValue()
                // On a changed state or empty slot, asks rememberSetter for a setter bound to
                // rangeState. Otherwise it reuses the stored one.
                val onRangeChange = (if (rangeChanged || rememberedRange === empty) StateSetters.rememberSetter(rangeState, 18, composerImpl) else rememberedRange) as Function1<*, *>
                composerImpl.end(false)
                ScheduleSheetKt.TimeRangeSection(range, onRangeChange, composerImpl, 0)
                // Last child of the column: a_2.d receives the scope's weight modifier (weight 1,
                // fill true).
                androidx.compose.foundation.layout.a_2.d(scope.weight(modifier, 1.0f, true), composerImpl)
                return
            }
            1 -> {
                if (((if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2) else changed) and 0x13) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1965122901)
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    // Computed once from scope.align with horizontal centering and not recomputed
                    // on later compositions.
                    remembered = scope.align(modifier, centerHorizontally)
                    composerImpl.updateRememberedValue(remembered)
                }
                val headerModifier = remembered as Modifier
                composerImpl.end(false)
                // first supplies the header text. The header is centered by the remembered
                // modifier.
                HeaderKt.SheetHeader(6, 0, composerImpl, headerModifier, first as String)
                // second is the option list and third is its selection callback.
                OptionsListKt.OptionsList(second as List<*>, third as Function1<*, *>, composerImpl, 0)
                // fourth is the button's click callback, paired with fixed text and icon resource
                // ids and the secondary style.
                ControlsKt.IconTextButton(androidx.compose.foundation.layout.a_2.x(modifier, 0.0f, Dimens.paddingMedium, 1),
                        2131886714, 2131231211, ButtonStyles.secondary, null, fourth as Function0<*>, composerImpl, 3510, 16)
                return
            }
            4 -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(656167073)
                val launcher = first as PhotoLauncher
                val launcherChanged = composerImpl.changedInstance(launcher)
                val model = second as ProfilePhotoViewModel
                // The chained or keeps all four changed checks running on every pass. launcher,
                // model and picker are compared with changedInstance, and sheetState with changed.
                val modelChanged = launcherChanged or composerImpl.changedInstance(model)
                val picker = third as MediaPicker
                val pickerChanged = modelChanged or composerImpl.changedInstance(picker)
                val sheetState = fourth as SheetState
                val invalid = pickerChanged or composerImpl.changed(sheetState)
                var remembered = composerImpl.rememberedValue()
                if (invalid || remembered === empty) {
                    // The option handler captures all four objects and is rebuilt when any key
                    // changes.
                    remembered = PhotoActionLambda(launcher, model, picker, sheetState, 12)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onOption = remembered as Function1<*, *>
                composerImpl.end(false)
                PhotoOptionsKt.PhotoOptions(onOption, composerImpl, 0)
                return
            }
            5 -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val placesState = third as State<*>
                // An empty list, whether it has not loaded yet or holds no results, shows the
                // loading indicator instead of the list.
                if ((placesState.value as List<*>).isEmpty()) {
                    val composerImpl = composer as ComposerImpl
                    // The two branches open groups with different keys, so the loader and the list
                    // keep separate remembered slots and switching between them replaces the
                    // content.
                    composerImpl.startReplaceGroup(-103300193)
                    val baseModifier = Dimens.baseModifier
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    composerImpl.startReplaceableGroup(733328855)
                    // A box aligned top-start and sized by fillMaxSize hosts the indicator.
                    val measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignments.topStart, false, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val factory = ComposeUiNodeCompanion.constructor
                    val content = androidx.compose.ui.layout.a_2.k(fillMaxSize)
                    // Emits the box node with its measure policy, locals and key hash.
                    if (composerImpl.applier !is Applier<*>) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, measurePolicy, ComposeUiNodeCompanion.setMeasurePolicy)
                    NodeUpdater.set(composerImpl, localMap, ComposeUiNodeCompanion.setResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeGroups.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.activity.h_2.u(composerImpl, content, composerImpl, zero, 2058660585)
                    // The indicator is aligned top-center and offset down by the sheet's top
                    // padding.
                    LoadingIndicatorKt.LoadingIndicator(androidx.compose.foundation.layout.a_2.z(androidx.compose.foundation.layout.b_2.a.b(baseModifier,
                            Alignments.topCenter), 0.0f, PickLocationSheet.topPadding, 0.0f, 0.0f, 13), 0.0f, 0L, 0L, 0.0f, 0, null, null, composerImpl, 0,
                            254)
                    // Closes the box. The end(false) that follows closes the loader branch's
                    // replace group.
                    ComposeGroups.endLayout(composerImpl, false, true, false, false)
                    composerImpl.end(false)
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-102960216)
                    val listModifier = first as Modifier
                    val places = placesState.value as List<*>
                    // The selected position may be null, and it is passed to the list unchanged.
                    val selected = (fourth as State<*>).value as Int?
                    val model = second as PickLocationViewModel
                    composerImpl.startReplaceGroup(-696050053)
                    val modelChanged = composerImpl.changedInstance(model)
                    var remembered = composerImpl.rememberedValue()
                    if (modelChanged || remembered === empty) {
                        // The action callback is rebuilt only when a different view model instance
                        // arrives.
                        remembered = ViewModelAction(model, 4)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    composerImpl.end(false)
                    val onAction = remembered as Function0<*>
                    composerImpl.startReplaceGroup(-696047233)
                    val modelChangedAgain = composerImpl.changedInstance(model)
                    var rememberedReference = composerImpl.rememberedValue()
                    if (modelChangedAgain || rememberedReference === empty) {
                        // A bound function reference to the view model's share handler. Its
                        // signature string shows four String parameters and no result, which
                        // matches the Function4 cast below.
                        val reference = ViewModelReference(4, model, PickLocationViewModel::class.java,
                                "onShareNearbyPlaceLocationClick",
                                "onShareNearbyPlaceLocationClick(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                                0)
                        composerImpl.updateRememberedValue(reference)
                        rememberedReference = reference
                    }
                    composerImpl.end(false)
                    PlacesKt.NearbyPlacesList(listModifier, places, selected, onAction,
                            rememberedReference as Function4<*, *, *, *, *>, composerImpl, 6)
                    // Closes the list branch's outer group, which matches the one opened at
                    // -102960216.
                    composerImpl.end(false)
                }
                return
            }
            6 -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The sheet background uses the theme's surface color clipped to the sheet shape.
                // Large horizontal padding is added next.
                val sheetModifier = androidx.compose.foundation.a_2.f(androidx.compose.animation.a_2.a(modifier),
                        AppTheme.colors(composer).surface, Dimens.sheetShape)
                val paddingLarge = Dimens.paddingLarge
                val paddedModifier = androidx.compose.foundation.layout.a_2.x(sheetModifier, paddingLarge, 0.0f, 2)
                val pickerState = first as PickerState
                val onCancel = second as Function0<*>
                val subtitle = third as String
                val onConfirm = fourth as Function1<*, *>
                val composerImpl = composer as ComposerImpl
                // Opens the column that holds the header row and the picker below it.
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, centerHorizontally, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val content = androidx.compose.ui.layout.a_2.k(paddedModifier)
                // The applier check is computed once and reused for the nested row node.
                val validApplier = composerImpl.applier is Applier<*>
                // Emits the column node with its measure policy, locals and key hash.
                if (!validApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy
                NodeUpdater.set(composerImpl, measurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNodeCompanion.setResolvedCompositionLocals
                NodeUpdater.set(composerImpl, localMap, setLocals)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeGroups.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.activity.h_2.u(composerImpl, content, composerImpl, zero, 2058660585)
                // The header row fills the width with 1.0f and has large bottom padding.
                // spaceBetween pushes cancel and done to the edges with the subtitle between them.
                val rowModifier = androidx.compose.foundation.layout.a_2.z(androidx.compose.foundation.layout.d_2.e(modifier,
                        1.0f), 0.0f, 0.0f, 0.0f, paddingLarge, 7)
                val spaceBetween = Arrangement.spaceBetween
                composerImpl.startReplaceableGroup(693286680)
                val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, Alignments.top, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val rowKeyHash = composerImpl.compoundKeyHash
                val rowLocalMap = composerImpl.currentCompositionLocalMap()
                val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
                // Emits the header row node inside the column.
                if (!validApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                NodeUpdater.set(composerImpl, rowLocalMap, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    ComposeGroups.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                androidx.activity.h_2.u(composerImpl, rowContent, composerImpl, zero, 2058660585)
                // The cancel text is clickable and calls onCancel directly; no remembered wrapper
                // is needed.
                val cancelModifier = androidx.compose.foundation.a_2.l(modifier, false, onCancel, 7)
                TextKt.Text(Strings.stringResource(2131886262, composerImpl), cancelModifier, SheetTheme.sheetColors(composerImpl).accent.main, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, SheetTheme.sheetTypography(composerImpl).body, composerImpl, 0, 0, 65528)
                TextKt.Text(subtitle, null, SheetTheme.sheetColors(composerImpl).content.main, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        SheetTheme.sheetTypography(composerImpl).body, composerImpl, 0, 0, 65530)
                composerImpl.startReplaceGroup(2108905654)
                // The done callback is keyed on both onConfirm and pickerState, so it always
                // confirms with the current picker state.
                val invalid = composerImpl.changed(onConfirm) or composerImpl.changed(pickerState)
                var remembered = composerImpl.rememberedValue()
                if (invalid || remembered === empty) {
                    remembered = ConfirmLambda(20, onConfirm, pickerState)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onDone = remembered as Function0<*>
                composerImpl.end(false)
                val doneModifier = androidx.compose.foundation.a_2.l(modifier, false, onDone, 7)
                TextKt.Text(Strings.stringResource(2131887207, composerImpl), doneModifier, SheetTheme.sheetColors(composerImpl).accent.main, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, SheetTheme.sheetTypography(composerImpl).body, composerImpl, 0, 0, 65528)
                // Closes the header row. The following call and the final endLayout then apply to
                // the column.
                ComposeGroups.endLayout(composerImpl, false, true, false, false)
                // Placed below the header row inside the column. It receives pickerState and a
                // modifier built with 1.0f.
                com.bumptech.glide.c_2.i(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), pickerState, composerImpl, 6, 0)
                // Closes the column opened at -483455358. Without it the sheet's group structure
                // would be unbalanced.
                ComposeGroups.endLayout(composerImpl, false, true, false, false)
                return
            }
            else -> {
                // Default branch: the settings list with a section title and a spacer above it.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val titleModifier = Dimens.titleModifier
                TextKt.Text(Strings.stringResource(2131886926, composer), titleModifier, AppTheme.colors(composer).text.secondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, AppTheme.typography(composer).sectionTitle, composer, 48, 0, 65528)
                SpacersKt.SectionSpacer(composer, 0)
                val listModifier = Dimens.listModifier
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1878854393)
                val items = first as SettingsItems
                val itemsChanged = composerImpl.changed(items)
                val actions = third as SettingsActions
                val actionsChanged = itemsChanged or composerImpl.changed(actions)
                val onAction = fourth as Function1<*, *>
                // The list lambda is keyed on items, actions and onAction. All three checks run so
                // the slots stay aligned.
                val invalid = actionsChanged or composerImpl.changed(onAction)
                val state = second as MutableState<*>
                var remembered = composerImpl.rememberedValue()
                if (invalid || remembered === empty) {
                    // The state is captured but not used as a key. A new state instance with the
                    // same other keys keeps the earlier lambda.
                    remembered = ListContentLambda(items, listModifier, actions, onAction, state, 11)
                    composerImpl.updateRememberedValue(remembered)
                }
                val listContent = remembered as Function1<*, *>
                composerImpl.end(false)
                // The remembered lambda supplies the LazyColumn's items. The other arguments are
                // left at their defaults.
                LazyColumnKt.LazyColumn(null, null, null, false, null, null, null, false, listContent, composerImpl, 0, 255)
                return
            }
        }
    }

    /**
     * Always returns Unit. p1 must match the scope type of the routed method, and p3 must be a
     * Number; otherwise the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                columnContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            1 -> {
                columnContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            2 -> {
                itemContent(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            // Only 2 and 3 reach itemContent. Every other variant, including unknown ones, goes to
            // columnContent.
            3 -> {
                itemContent(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            4 -> {
                columnContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            5 -> {
                columnContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            6 -> {
                columnContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                columnContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}

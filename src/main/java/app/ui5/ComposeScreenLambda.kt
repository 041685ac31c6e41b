/*
 * Renders one of several Compose screen pieces chosen by [id], reading the three captured values
 * as different types in each branch. [invoke] is the entry point: ids 0–2 and 4–7 go to
 * [renderContent] with a column scope, the composer and a change mask, and ids 3, 8 and 9 are
 * built inline. Any other id returns a pointer-input Modifier built from the incoming modifier.
 * Most branches follow one pattern: skip when nothing changed, open a replace group, reuse the
 * remembered value unless a key changed or the slot is empty, then close the group before calling
 * the widget. Every start call on the composer must be matched by an end call in the same order.
 */
package app.ui5

import account.AccountAction
import actions.LauncherAction
import android.content.Context
import android.content.res.Resources
import coroutine.WorkScope
import details.DetailsPanel
import files.FilesAction
import functions.FunctionRef
import gestures.GestureHandler
import groups.GroupCalls
import handlers.CaptureLambda
import input.InputController
import interaction.InteractionSource
import keyboard.KeyboardActionsSpec
import keyboard.KeyboardOptionsSpec
import lambda.ComposableLambdas
import launchers.ResultLauncher
import layers.LayerLambda
import layout.Arrangements
import layout.Boxes
import layout.ColumnLayoutScope
import layout.Columns
import media.MediaAction
import menu.MenuState
import mode.EditMode
import newloop.NewLoopAction
import node.UiNodeActions
import onboarding.OnboardingLambda
import onboarding.OnboardingStyle
import pointer.PointerInput
import remembering.RememberHelpers
import runtime.snapshot.Composer
import runtime.ComposerConstants
import runtime.snapshot.ComposerImpl
import runtime.Effects
import runtime.GroupUpdater
import runtime.MutableStateValue
import runtime.NodeApplier
import runtime.ScopeHolder
import runtime.StateValue
import selection.SelectionInfo
import shared.ComposeSteps
import shared.SharedComposables
import sheets.SummarySheets
import slots.ContentSlot
import stateactions.StateLambda
import strings.StringResources
import summary.SummaryContent
import theme.ActionLambda
import theme.AppTheme
import theme.Dimens
import ui.Alignments
import ui.Modifier
import ui.ModifierRoot
import updates.NodeUpdates
import widgets.SheetWidgets
import ws.loops.app.viewModel.files.FilesSummaryViewModel
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel
import ws.loops.app.viewModel.newLoop.NewLoopViewModel
import ws.loops.app.viewModel.settings.AccountDetailsViewModel

/**
 * Composable lambda bodies for several screens, selected by [id]; the captured values
 * change meaning with each [id].
 */
class ComposeScreenLambda(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the primary constructor's (id, first, second, third) order. The
     * slot therefore lands in [second], and the two state values land in [first] and [third].
     */
    constructor(second: ContentSlot, first: MutableStateValue, third: MutableStateValue, id: Int) :
        this(id, first, second, third)

    /**
     * Draws the branch picked by [id]. Ids 0, 1, 2, 4, 5 and 6 have their own cases, and every
     * other id, including 7 from [invoke], falls to the account-sheet case. The [scope] parameter
     * is accepted for the call shape.
     */
    fun renderContent(scope: ColumnLayoutScope, composer: Composer, changed: Int) {
        val empty = ComposerConstants.empty
        when (id) {
            0 -> {
                // The mask test holds when bit 0x10 is set and bit 0x01 is clear. For example, 16
                // and 17 gives 16, so the branch may skip, while 17 and 17 gives 17, so it runs.
                // Even when the test holds, the branch skips only if the composer also reports
                // skipping. Each branch repeats this check.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The value in [first] picks what is drawn. A value of 90.0 or less shows [second]
                // in a plain box, and a larger value shows [third] in a box with an extra layer.
                // For example, 90.0 takes the first path and 90.5 takes the second.
                val angle = ((first as StateValue).getValue() as Number).toFloat()
                val alignment = Alignments.topStart
                if (angle <= 90.0f) {
                    val impl = composer as ComposerImpl
                    // The empty sentinel means this slot was never filled, so the modifier is
                    // created and stored only once. Later runs read it back unchanged.
                    var remembered: Any? = GroupCalls.startAndRemember(impl, -168172304, -975255390)
                    if (remembered === empty) {
                        remembered = androidx.compose.foundation.layout.d_2.c
                        impl.updateRememberedValue(remembered)
                    }
                    val modifier = remembered as Modifier
                    // Closes the group opened by startAndRemember, before the box's own groups
                    // open.
                    impl.end(false)
                    val content = second as Function2<*, *, *>
                    // The two replaceable groups opened here stay open until endNodeGroups closes
                    // them below.
                    impl.startReplaceableGroup(733328855)
                    val measurePolicy = Boxes.rememberMeasurePolicy(alignment, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val nodeFactory = UiNodeActions.nodeFactory
                    val materializer = androidx.compose.ui.layout.a_2.k(modifier)
                    // Reports an invalid applier when the composer's applier is not a NodeApplier,
                    // which the node calls below rely on.
                    if (impl.applier !is NodeApplier) {
                        SharedComposables.invalidApplier()
                    }
                    // A new node is created only while inserting, and during recomposition the
                    // existing node is reused in its place.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    // Pushes the measure policy and the local map onto the node through their
                    // setter actions.
                    NodeUpdates.set(impl, measurePolicy, UiNodeActions.setMeasurePolicy)
                    NodeUpdates.set(impl, localMap, UiNodeActions.setLocalMap)
                    val setKeyHash = UiNodeActions.setKeyHash
                    // The key hash is written only on insertion or when the remembered hash
                    // differs, so an unchanged hash causes no node update.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSteps.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.activity.h_2.u(impl, materializer, impl, 0, 2058660585)
                    androidx.activity.h_2.x(content, impl, 0, false, true)
                    GroupCalls.endNodeGroups(impl, false, false, false)
                } else {
                    val impl = composer as ComposerImpl
                    // Mirrors the branch above with its own group keys. Here the remembered
                    // modifier is built once from the same base plus LayerLambda(22), and [third]
                    // is the content.
                    var remembered: Any? = GroupCalls.startAndRemember(impl, -168046010, -975250801)
                    if (remembered === empty) {
                        remembered = androidx.compose.ui.graphics.a_2.o(
                            androidx.compose.foundation.layout.d_2.c,
                            LayerLambda(22)
                        )
                        impl.updateRememberedValue(remembered)
                    }
                    val modifier = remembered as Modifier
                    impl.end(false)
                    val content = third as Function2<*, *, *>
                    impl.startReplaceableGroup(733328855)
                    val measurePolicy = Boxes.rememberMeasurePolicy(alignment, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val nodeFactory = UiNodeActions.nodeFactory
                    val materializer = androidx.compose.ui.layout.a_2.k(modifier)
                    if (impl.applier !is NodeApplier) {
                        SharedComposables.invalidApplier()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdates.set(impl, measurePolicy, UiNodeActions.setMeasurePolicy)
                    NodeUpdates.set(impl, localMap, UiNodeActions.setLocalMap)
                    val setKeyHash = UiNodeActions.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSteps.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.activity.h_2.u(impl, materializer, impl, 0, 2058660585)
                    androidx.activity.h_2.x(content, impl, 0, false, true)
                    GroupCalls.endNodeGroups(impl, false, false, false)
                }
                return
            }
            1 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Wraps the MenuState, the one-argument callback and the no-argument callback from
                // the captures in ScopedLambda(3). That becomes the menu item's content lambda.
                val menuContent = ComposableLambdas.composable(
                    1953591445,
                    ScopedLambda(3, first as MenuState, second as Function1<*, *>, third as Function0<*>),
                    composer
                )
                val impl = composer as ComposerImpl
                // The click action is remembered with no keys, so one ActionLambda(28) is created
                // per slot and kept for later runs.
                impl.startReplaceGroup(104561809)
                var remembered: Any? = impl.rememberedValue()
                if (remembered === empty) {
                    remembered = ActionLambda(28)
                    impl.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                impl.end(false)
                SharedComposables.menuItem(menuContent, onClick, null, null, null, false, null, null, null, impl, 54, 508)
                return
            }
            2 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Reads the summary and the selection from their state holders on each run. The
                // model in [second] supplies the handler.
                val summary = (first as StateValue).getValue() as SummaryContent
                val selection = (third as StateValue).getValue() as SelectionInfo
                val model = second as FilesSummaryViewModel
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(944356303)
                // Rebuilds the FilesAction handler only when a different model instance arrives or
                // the slot is empty. Otherwise the same handler object is passed on.
                val modelChanged = impl.changedInstance(model)
                var remembered: Any? = impl.rememberedValue()
                if (modelChanged || remembered === empty) {
                    remembered = FilesAction(model, 3)
                    impl.updateRememberedValue(remembered)
                }
                val handler = remembered as FunctionRef
                impl.end(false)
                SummarySheets.selectionBar(summary, selection, handler as Function1<*, *>, impl, 0)
                return
            }
            4 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Matches id 2, but with the media model and MediaAction(model, 0) as the
                // remembered handler.
                val summary = (first as StateValue).getValue() as SummaryContent
                val selection = (third as StateValue).getValue() as SelectionInfo
                val model = second as MediaSummaryViewModel
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(-1463625009)
                val modelChanged = impl.changedInstance(model)
                var remembered: Any? = impl.rememberedValue()
                if (modelChanged || remembered === empty) {
                    remembered = MediaAction(model, 0)
                    impl.updateRememberedValue(remembered)
                }
                val handler = remembered as FunctionRef
                impl.end(false)
                SummarySheets.selectionBar(summary, selection, handler as Function1<*, *>, impl, 0)
                return
            }
            5 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(-318988321)
                val model = first as NewLoopViewModel
                val modelChanged = impl.changedInstance(model)
                val scope = second as WorkScope
                // Uses non-short-circuit `or` so that every changed check runs and records its
                // slot, even when an earlier one is already true. Short-circuiting would leave
                // later slots unread and misalign them.
                val scopeChanged = modelChanged or impl.changedInstance(scope)
                val controller = third as InputController
                val anyChanged = scopeChanged or impl.changed(controller)
                var remembered: Any? = impl.rememberedValue()
                // The submit callback captures the model, the work scope and the controller. It is
                // rebuilt when any of the three changes.
                if (anyChanged || remembered === empty) {
                    remembered = CaptureLambda(23, model, scope, controller)
                    impl.updateRememberedValue(remembered)
                }
                val onSubmit = remembered as Function1<*, *>
                impl.end(false)
                // A second group remembers the NewLoopAction keyed on the model alone. Both
                // callbacks are then handed to the helper call below.
                impl.startReplaceGroup(-318982245)
                val modelChangedAgain = impl.changedInstance(model)
                var rememberedAction: Any? = impl.rememberedValue()
                if (modelChangedAgain || rememberedAction === empty) {
                    rememberedAction = NewLoopAction(model, 0)
                    impl.updateRememberedValue(rememberedAction)
                }
                val handler = rememberedAction as FunctionRef
                impl.end(false)
                com.bumptech.glide.f_2.h(onSubmit, handler as Function1<*, *>, impl, 0)
                return
            }
            6 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Builds the field border from the onboarding width, the theme's border color and
                // the rounded shape. The theme is read from the current composer.
                val border = androidx.compose.foundation.a_2.h(
                    OnboardingStyle.borderWidth,
                    1,
                    AppTheme.current(composer).colors.borderColor,
                    Dimens.roundedShape
                )
                val fieldModifier = NodeUpdates.wrapModifier(ModifierRoot.instance)
                val fieldHeight = OnboardingStyle.fieldHeight
                val spacing = Dimens.fieldSpacing
                val keyboardOptions = KeyboardOptionsSpec(0, 1, 6, 19)
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(-848219340)
                // The done callback from [first] is wrapped in CallbackLambda(17) and rebuilt only
                // when that callback changes.
                val onDone = first as Function0<*>
                val onDoneChanged = impl.changed(onDone)
                var remembered: Any? = impl.rememberedValue()
                if (onDoneChanged || remembered === empty) {
                    remembered = CallbackLambda(17, onDone)
                    impl.updateRememberedValue(remembered)
                }
                val onDoneAction = remembered as Function1<*, *>
                impl.end(false)
                // Only the second slot of the keyboard actions is filled, with the wrapped done
                // callback.
                val keyboardActions = KeyboardActionsSpec(null, onDoneAction, null, 59)
                val placeholder = StringResources.get(2131886339, impl)
                val text = second as String
                val onTextChange = third as Function1<*, *>
                // The field shows [second] as its text and reports edits through [third]. The same
                // text and callback are also captured by the OnboardingLambda content passed near
                // the end.
                TextFields.appTextField(
                    border, null, fieldModifier, text, 0L, onTextChange, 100, fieldHeight, 0.0f, false, false, 0, null,
                    null, false, false, null, 0L, null, keyboardOptions, keyboardActions, spacing, placeholder, null,
                    0L, null, null, null, null, null,
                    ComposableLambdas.composable(-261939919, OnboardingLambda(0, text, onTextChange), impl), impl,
                    14155776, 805306374, 48, 6, 1065876242
                )
                return
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Account-sheet case. It builds three actions in three separate groups, and each
                // group has its own keys.
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(-696756844)
                val model = first as AccountDetailsViewModel
                val modelChanged = impl.changedInstance(model)
                val onFinished = second as Function0<*>
                // The first action is keyed on the model and the onFinished callback.
                val firstChanged = modelChanged or impl.changed(onFinished)
                var remembered: Any? = impl.rememberedValue()
                if (firstChanged || remembered === empty) {
                    remembered = AccountAction(model, onFinished, 0)
                    impl.updateRememberedValue(remembered)
                }
                val firstAction = remembered as Function0<*>
                impl.end(false)
                impl.startReplaceGroup(-696752081)
                val launcher = third as ResultLauncher
                // The launcher action is keyed on the launcher instance and the onFinished
                // callback. It does not depend on the model.
                val launcherChanged = impl.changedInstance(launcher) or impl.changed(onFinished)
                var rememberedLaunch: Any? = impl.rememberedValue()
                if (launcherChanged || rememberedLaunch === empty) {
                    rememberedLaunch = LauncherAction(19, launcher, onFinished)
                    impl.updateRememberedValue(rememberedLaunch)
                }
                val secondAction = rememberedLaunch as Function0<*>
                impl.end(false)
                impl.startReplaceGroup(-696746440)
                // The third action uses the same keys as the first but variant 1 of AccountAction,
                // so the two are separate objects held in separate slots.
                val modelChangedAgain = impl.changedInstance(model) or impl.changed(onFinished)
                var rememberedLast: Any? = impl.rememberedValue()
                if (modelChangedAgain || rememberedLast === empty) {
                    rememberedLast = AccountAction(model, onFinished, 1)
                    impl.updateRememberedValue(rememberedLast)
                }
                val thirdAction = rememberedLast as Function0<*>
                impl.end(false)
                // Hands all three actions to the sheet in a fixed order: first, launcher, third.
                SheetWidgets.accountSheet(firstAction, secondAction, thirdAction, impl, 0)
                return
            }
        }
    }

    /**
     * Dispatches on [id] and always returns Unit, except in the default case, which returns the
     * remembered Modifier.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = ComposerConstants.empty
        when (id) {
            // For these ids, p1 is the column scope and p3 is the numeric change mask that
            // [renderContent] tests.
            0, 1, 2, 4, 5, 6, 7 -> {
                renderContent(p1 as ColumnLayoutScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            3 -> {
                // Id 3 has no skip check, so it always runs. The toggle is rebuilt only when the
                // state object in [first] changes.
                val impl = p2 as ComposerImpl
                impl.startReplaceGroup(242318314)
                val state = first as StateValue
                val stateChanged = impl.changed(state)
                var remembered: Any? = impl.rememberedValue()
                if (stateChanged || remembered === empty) {
                    remembered = StateLambda(9, state)
                    impl.updateRememberedValue(remembered)
                }
                val onToggle = remembered as Function0<*>
                impl.end(false)
                DetailsPanel.show(null, onToggle, second as Function1<*, *>, third as Function0<*>, impl, 0, 1)
                return Unit
            }
            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Applies the same skip test as [renderContent]. When it does not skip, the clear
                // button appears only for non-empty text in Add mode. For example, "" shows
                // nothing, and "a" with Add shows the button.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else if ((first as String).length > 0 && (second as EditMode) === EditMode.Add) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-1458425616)
                    val onClear = third as Function1<*, *>
                    val clearChanged = impl.changed(onClear)
                    val remembered = impl.rememberedValue()
                    // Keeps the remembered callback unless onClear changed or the slot is empty.
                    // In either of those cases, it builds a new one through RememberHelpers.
                    val clearAction = (
                        if (clearChanged || remembered === empty) {
                            RememberHelpers.rememberCallback(16, onClear, impl)
                        } else {
                            remembered
                        }
                        ) as Function0<*>
                    impl.end(false)
                    TextFields.clearButton(null, 0L, clearAction, impl, 0, 3)
                }
                return Unit
            }
            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else if (!(first as List<*>).isEmpty()) {
                    val context = second as Context
                    val items = third as List<*>
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-483455358)
                    val root = ModifierRoot.instance
                    // Column node setup follows the same order as the box in [renderContent]:
                    // measure policy, key hash, node creation or reuse, then setters.
                    val measurePolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val nodeFactory = UiNodeActions.nodeFactory
                    val materializer = androidx.compose.ui.layout.a_2.k(root)
                    if (impl.applier !is NodeApplier) {
                        SharedComposables.invalidApplier()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdates.set(impl, measurePolicy, UiNodeActions.setMeasurePolicy)
                    NodeUpdates.set(impl, localMap, UiNodeActions.setLocalMap)
                    val setKeyHash = UiNodeActions.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSteps.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeSteps.materialize(0, materializer, GroupUpdater(impl), impl, 2058660585)
                    val padded = androidx.compose.foundation.layout.a_2.v(root, Dimens.mediumPadding)
                    val resources: Resources = context.resources
                    // The caption's count comes from the list in [third], not from [first]. For
                    // example, three items pass 3 both as the quantity and as the format argument.
                    val collection = items as Collection<*>
                    val quantityString: String =
                        resources.getQuantityString(2131755011, collection.size, collection.size)
                    SheetWidgets.captionText(6, 0, impl, padded, quantityString)
                    // Closes the column node and the groups opened above it.
                    ComposeSteps.endNode(impl, false, true, false, false)
                }
                return Unit
            }
            else -> {
                val modifier = p1 as Modifier
                val impl = p2 as ComposerImpl
                impl.startReplaceGroup(1025230688)
                // The coroutine scope holder is created only when the slot is empty. After that
                // the same holder, and therefore the same scope, is reused.
                val rememberedScope = impl.rememberedValue()
                val coroutineScope = (
                    if (rememberedScope === empty) {
                        ComposeSteps.rememberScope(Effects.createScope(kotlin.coroutines.i_2.a, impl), impl)
                    } else {
                        rememberedScope
                    }
                    ) as ScopeHolder
                val workScope = coroutineScope.coroutineScope
                impl.startReplaceGroup(-1706802015)
                val interactionSource = first as InteractionSource
                val sourceChanged = impl.changed(interactionSource)
                val onGesture = second as Function1<*, *>
                val gestureChanged = sourceChanged or impl.changed(onGesture)
                val onPress = third as Function1<*, *>
                val anyChanged = impl.changed(onPress) or gestureChanged
                var rememberedModifier: Any? = impl.rememberedValue()
                // The pointer-input modifier is rebuilt when the interaction source, the gesture
                // callback or the press callback changes. The GestureHandler captures all of these
                // along with the remembered scope.
                if (anyChanged || rememberedModifier === empty) {
                    rememberedModifier = PointerInput.pointerInput(
                        modifier,
                        onGesture,
                        GestureHandler(onPress, workScope, interactionSource, onGesture, null)
                    )
                    impl.updateRememberedValue(rememberedModifier)
                }
                val result = rememberedModifier as Modifier
                // The first end closes the inner group opened for the modifier, and the second
                // closes the outer scope group. Reversing or dropping one would unbalance the
                // composer.
                impl.end(false)
                impl.end(false)
                return result
            }
        }
    }
}

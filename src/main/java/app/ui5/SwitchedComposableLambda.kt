/*
 * Runs one of eight numbered composable bodies, or a default body, chosen by the case field; each
 * reads its inputs from four untyped params. Compose calls invoke, which hands straight to render.
 * Each branch first tests the change flags and returns early when skipping is allowed, then casts
 * the params to the types that branch expects. A case value paired with the wrong params therefore
 * fails at a cast. The branches cover a measured content slot, two reaction rows, a review dialog
 * switcher, activity and navigation setup, a media grid, a URL content container, a toolbar, and
 * an action row with an overflow menu. Callbacks and view-model references are kept through
 * rememberedValue and updateRememberedValue, each inside its own replace group, so their slot
 * positions stay stable across recompositions.
 */
package app.ui5

import android.view.View
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import app.callbacks4.ReactionsBar
import app.channel.ToolBarTitle
import app.chat.messages.SelectedMessageMetadata
import app.closures.MultiCaseLambda
import app.collections.FileIdSet
import app.collections.ItemList
import app.collections.ItemSelection
import app.compose2.ReviewDialogs
import app.compose2.ToolBarEntry
import app.flow2.NavigationTabs
import app.functional.ComposeErrors
import app.functional.ModifierCompanion
import app.media.internal.MediaViewModelRef
import app.media2.UrlModel
import app.menus.DropdownContentLambda
import app.menus.IconPainters
import app.menus.MenuDimens
import app.navigation.Factory
import app.navigation.NavController
import app.navigation.NavigationEvents
import app.navigation.NavigationHosts
import app.preview.PreviewActionLambda
import app.preview.PreviewViewModelRef
import app.realm.interop.MiscUtils
import app.state2.ElevationSpec
import app.theme.ActivityStateContinuation
import app.theme.Dimens
import app.theme.LoopTheme
import app.theme.NavigationStateContinuation
import app.theme.OpenActivityContinuation
import app.theme.ToolbarAction
import app.theme.ToolbarIcons
import app.theme.ViewModelFunctionRef
import app.ui.grid.MediaGrid
import app.ui.util.AppUtils
import app.ui.util.ApplierErrors
import com.bumptech.glide.ChannelComposablesKt
import app.ui.util.ComposeUtils
import app.ui.util.StringResources
import app.ui.util2.AccountSetupWizardKt
import app.util.collections.CollectionUtils4
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.app.viewModel.MediaViewModel

/**
 * param1 to param4 mean something different in each case. Only the case value decides how they are
 * cast, so the creator must pass params in the layout the chosen branch reads.
 */
class SwitchedComposableLambda(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val param4: Any?,
    val case: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * changed holds the Compose change flags. When its low two bits equal 2 and composer.skipping
     * is true, a branch skips; for example changed = 6 gives 6 and 3 = 2. Any case value other
     * than 0 to 7 falls through to the default branch.
     */
    fun render(composer: Composer, changed: Int) {
        val empty = Composer.Empty
        when (case) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val content = param1 as Function3<DpSize, Composer, Int, Unit>
                val scope = param2 as SubcomposeMeasureScope
                val constraints = param3 as Constraints
                val offset = param4 as Ref.FloatRef
                // The width passed on is maxWidth minus the value in the FloatRef, and the height
                // is the full maxHeight. For example, maxWidth 1080, offset 200 and maxHeight 1920
                // give Size(880, 1920) in pixels, which toDpSize turns into dp using the scope's
                // density. The FloatRef is read only at this moment.
                val size = with(scope) {
                    Size(constraints.maxWidth.toFloat() - offset.element, constraints.maxHeight.toFloat()).toDpSize()
                }
                content(size, composer, 0)
                return
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Needs a Modifier, nullable SelectedMessageMetadata, a one-argument callback and
                // a no-argument callback in params 1 to 4. Case 6 fills the same call from
                // view-model state instead.
                ReactionsBar.reactionsRow(param1 as Modifier, param2 as SelectedMessageMetadata?, param3 as (Any?) -> Unit, param4 as () -> Unit, composer, 6, 0)
                return
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val action = param1 as MutableState<ToolBarEntry>
                ReviewDialogs.DialogWidth
                // Reading action.value during composition subscribes this scope to the state.
                // Setting a different ToolBarEntry therefore recomposes this branch and switches
                // which dialog body is shown.
                when ((action.value as ToolBarEntry).ordinal) {
                    0 -> {
                        // Each ordinal sits in an outer replace group with its own key. Switching
                        // entries drops the previous body's remembered slots rather than reading
                        // them under a different layout.
                        composer.startReplaceGroup(1138599015)
                        composer.startReplaceGroup(-1487288783)
                        val changedAction = composer.changed(action)
                        val remembered = composer.rememberedValue()
                        // The confirm callback is rebuilt only when the action state fails the
                        // changed check or the slot is still empty. Otherwise the stored lambda is
                        // reused.
                        val onConfirm = (if (changedAction || remembered === empty) ViewModelFunctionRef.create(action, 4, composer) else remembered) as () -> Unit
                        composer.endReplaceGroup()
                        ReviewDialogs.ButtonHeight(onConfirm, param2 as () -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    }
                    1 -> {
                        composer.startReplaceGroup(1138899095)
                        composer.startReplaceGroup(-1487279239)
                        val changedAction = composer.changed(action)
                        val onSubmit = param3 as (Any?) -> Unit
                        // Both the state and onSubmit are keys, so a new submit lambda from the
                        // caller yields a new input callback even when the state is unchanged.
                        val changedAny = changedAction or composer.changed(onSubmit)
                        val remembered = composer.rememberedValue()
                        val onInput = (if (changedAny || remembered === empty) ComposeErrors.stateCallback(onSubmit, action, 1, composer) else remembered) as (Any?) -> Unit
                        composer.endReplaceGroup()
                        ReviewDialogs.FeedbackInputContent(0, composer, param4 as () -> Unit, onInput)
                        composer.endReplaceGroup()
                    }
                    2 -> {
                        composer.startReplaceGroup(1139268553)
                        ReviewDialogs.ReviewPromptContent(param4 as () -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    }
                    else -> throw ComposeErrors.unexpectedState(composer, -1487293167, false)
                }
                return
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceGroup(898482035)
                val activity = param1 as LoopsActivity
                var remembered = composer.rememberedValue()
                // The main view-model reference has no key. It is created from the first activity
                // seen and kept for as long as this slot lives.
                if (remembered === empty) {
                    remembered = ActivityStateContinuation(activity.mainViewModel(), 0)
                    composer.updateRememberedValue(remembered)
                }
                val viewModelRef = remembered as KFunction<*>
                composer.endReplaceGroup()
                val view = composer.consume(LocalView) as View
                composer.startReplaceGroup(898490490)
                // changedInstance compares by identity. The view callback is rebuilt whenever the
                // LocalView instance or the activity object is a different one.
                val changedView = composer.changedInstance(view) or composer.changedInstance(activity)
                var viewEffect = composer.rememberedValue()
                if (changedView || viewEffect === empty) {
                    viewEffect = MultiCaseLambda(8, view, activity, viewModelRef)
                    composer.updateRememberedValue(viewEffect)
                }
                val onView = viewEffect as Function1<Any?, Any?>
                composer.endReplaceGroup()
                H0.t_2.c(view, onView, composer)
                // Reading the state during composition recomposes this branch when the factory
                // changes. While it holds null, neither the navigation host nor the two
                // continuations below are composed.
                val destination = (param2 as State<Factory?>).value
                if (destination != null) {
                    val navController = param3 as NavController
                    val events = param4 as NavigationEvents
                    NavigationHosts.createNavigationHost(NavigationTabs.root, null, destination, ModifierCompanion.wrap(composer), navController, null, null, composer, 0, 98)
                    val unit = Unit
                    composer.startReplaceGroup(-2093537982)
                    val changedActivity = composer.changedInstance(activity)
                    var openEffect = composer.rememberedValue()
                    // The open-activity continuation is keyed only on the activity instance, so it
                    // is replaced only when a different activity is passed.
                    if (changedActivity || openEffect === empty) {
                        openEffect = OpenActivityContinuation(activity, null)
                        composer.updateRememberedValue(openEffect)
                    }
                    val onOpen = openEffect as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    H0.t_2.f(unit, onOpen, composer)
                    composer.startReplaceGroup(-2093532451)
                    // The navigation continuation captures activity, events and navController, and
                    // all three are identity keys, so replacing any one of them builds a new
                    // continuation.
                    val changedNavigation = composer.changedInstance(activity) or composer.changedInstance(events) or composer.changedInstance(navController)
                    var navigationEffect = composer.rememberedValue()
                    if (changedNavigation || navigationEffect === empty) {
                        navigationEffect = NavigationStateContinuation(activity, events, navController, null)
                        composer.updateRememberedValue(navigationEffect)
                    }
                    val onNavigation = navigationEffect as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    H0.t_2.f(navController, onNavigation, composer)
                }
                return
            }
            4 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Both states are read during composition and cast to nullable types. A null list
                // or selection reaches MediaGridContent as null, and a change to either state
                // recomposes this branch.
                val items = (param3 as State<*>).value as ItemList?
                val selection = (param4 as State<*>).value as ItemSelection?
                val model = param1 as MediaViewModel
                composer.startReplaceGroup(584119324)
                val changedModel = composer.changedInstance(model)
                var firstRemembered = composer.rememberedValue()
                // Two separate groups hold two references built from the same model, with 1 and 2
                // as the second argument. Each is rebuilt only when the model instance changes.
                if (changedModel || firstRemembered === empty) {
                    firstRemembered = MediaViewModelRef(model, 1)
                    composer.updateRememberedValue(firstRemembered)
                }
                val firstRef = firstRemembered as KFunction<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(584121760)
                val changedModel2 = composer.changedInstance(model)
                var secondRemembered = composer.rememberedValue()
                if (changedModel2 || secondRemembered === empty) {
                    secondRemembered = MediaViewModelRef(model, 2)
                    composer.updateRememberedValue(secondRemembered)
                }
                val secondRef = secondRemembered as KFunction<*>
                composer.endReplaceGroup()
                val modifier = param2 as Modifier
                val onFirst = firstRef as (Any?) -> Unit
                val onSecond = secondRef as (Any?) -> Unit
                composer.startReplaceGroup(584124355)
                val remembered = composer.rememberedValue()
                // onAction has no key. It is taken from MiscUtils.randomUuidString on the first
                // pass and reused from then on.
                val onAction = (if (remembered === empty) MiscUtils.randomUuidString(12, composer) else remembered) as () -> Unit
                composer.endReplaceGroup()
                MediaGrid.MediaGridContent(modifier, false, 0, 0, 0, null, null, items, selection, onFirst, onSecond, onAction, composer, 54, 48, 124)
                return
            }
            5 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceGroup(-1873788300)
                val onSelect = param3 as (Any?) -> Unit
                val selectedState = param4 as MutableState<*>
                var remembered = composer.rememberedValue()
                // The clickable modifier has no key. It captures the onSelect and selectedState of
                // the first composition, and later passes keep that instance.
                if (remembered === empty) {
                    remembered = ComposeUtils.clickableSemantic(androidx.compose.foundation.layout.d_2.c, StateClickLambda(onSelect, selectedState, 8), true)
                    composer.updateRememberedValue(remembered)
                }
                val modifier = remembered as Modifier
                composer.endReplaceGroup()
                // param1 must be a UrlModel and param2 a ComposableItem. FileIdSet.empty is passed
                // as the id set, and the other optional arguments are left null, false or zero.
                ChannelComposablesKt.contentContainer(modifier, param1 as UrlModel, null, null, null, null, param2 as ComposableItem, null, false, false, null, null, 0, null, FileIdSet.empty, null, null, composer, 6, 24576, 114620)
                return
            }
            6 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val modifier = param1 as Modifier
                // The metadata shown is the first value of the map held in param3's state. Reading
                // the state here recomposes this branch whenever the map changes.
                val messages = CollectionUtils4.first(((param3 as State<*>).value as Map<*, *>).values) as SelectedMessageMetadata?
                val model = param2 as BundledMediaPreviewViewModel
                composer.startReplaceGroup(1252209741)
                val changedModel = composer.changedInstance(model)
                var remembered = composer.rememberedValue()
                if (changedModel || remembered === empty) {
                    remembered = PreviewViewModelRef(model, 3)
                    composer.updateRememberedValue(remembered)
                }
                val modelRef = remembered as KFunction<*>
                composer.endReplaceGroup()
                val onSelect = modelRef as (Any?) -> Unit
                composer.startReplaceGroup(1252212742)
                val changedModel2 = composer.changedInstance(model)
                // The holder is captured by PreviewActionLambda but is not a key. Only a new model
                // instance rebuilds the action, so a new holder with the same model keeps the old
                // callback.
                val holder = param4 as H0.i0_2
                var remembered2 = composer.rememberedValue()
                if (changedModel2 || remembered2 === empty) {
                    remembered2 = PreviewActionLambda(7, model, holder)
                    composer.updateRememberedValue(remembered2)
                }
                val onAction = remembered2 as () -> Unit
                composer.endReplaceGroup()
                ReactionsBar.reactionsRow(modifier, messages, onSelect, onAction, composer, 6, 0)
                return
            }
            7 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The title joins a string from StringResources with param1, which must be a
                // String.
                val title = ToolBarTitle(StringResources.get(2131886365, composer), param1 as String, null, 262140)
                composer.startReplaceGroup(-2116849165)
                val onNavigate = param4 as () -> Unit
                var remembered = composer.rememberedValue()
                // The navigation action is created once with no key. An onNavigate passed on later
                // passes is not picked up by the stored ToolbarAction.
                if (remembered === empty) {
                    remembered = ToolbarAction(ToolbarIcons.navigationIcon, onNavigate)
                    composer.updateRememberedValue(remembered)
                }
                val actionFactory = remembered as ToolbarAction
                composer.endReplaceGroup()
                // param2 must be a String and param3 a one-argument callback. Most other arguments
                // are left at null, zero or false.
                ToolBar.actionButton(null, 0L, title, 0L, 0L, null, 0.0f, 0.0f, actionFactory, null, null, null, null, param2 as String, 0.0f, false, param3 as (Any?) -> Unit, null, null, null, null, false, null, composer, 100663296, 0, 0, 8314619)
                return
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val verticalAlignment = T0.b_2.w
                val items = param1 as ItemList?
                val onClick = param2 as () -> Unit
                // menuExpanded drives three things: whether the menu icon is clickable, the
                // expanded flag of the dropdown, and both the open and dismiss callbacks.
                // menuState is only handed to the dropdown content.
                val menuExpanded = param3 as MutableState<Boolean>
                val menuState = param4 as MutableState<*>
                // Row holding the action icon and the overflow menu box
                composer.startReplaceableGroup(693286680)
                val layoutModifier = Modifier
                val rowPolicy = n0.q0_2.a(n0.o_2.a, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val constructor = o1.k_2.b
                val rowContent = androidx.compose.ui.layout.a_2.k(layoutModifier)
                // The applier check is computed once here and reused for the nested box node
                // below, since both nodes go through the same composer.
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    ApplierErrors.invalidState()
                    throw NullPointerException()
                }
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = o1.k_2.f
                ComposeUtils.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = o1.k_2.e
                ComposeUtils.setNodeValue(composer, localMap, setLocalMap)
                val setKeyHash = o1.k_2.i
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    AppUtils.updateNode(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.activity.h_2.u(composer, rowContent, composer, 0, 2058660585)
                val paddingModifier = androidx.compose.foundation.layout.d_2.p(layoutModifier, 32f)
                val shape = u0.f_2.a
                val background = androidx.compose.ui.draw.a_2.b(paddingModifier, shape)
                // The action is enabled only for a non-null, non-empty list. Null and an empty
                // list both disable it.
                val isActionEnabled = !(items == null || items.isEmpty())
                composer.startReplaceGroup(1071432048)
                val changedClick = composer.changed(onClick)
                var remembered = composer.rememberedValue()
                // changed compares by equality. The click wrapper is rebuilt only when onClick is
                // not equal to the stored one, or when the slot is empty.
                if (changedClick || remembered === empty) {
                    remembered = ElevationSpec(7, onClick)
                    composer.updateRememberedValue(remembered)
                }
                val clickAction = remembered as () -> Unit
                composer.endReplaceGroup()
                val defaultIconSize = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.l(background, isActionEnabled, clickAction, 6), Dimens.iconPadding)
                val painter = kotlin.jvm.internal.p_2.s(2131231384, composer)
                // iconState follows isActionEnabled: 0 when items are present and 1 when they are
                // missing or empty. State 1 tints the icon with onSurface and state 0 with
                // primary, each read from LoopTheme.current inside its own group.
                val iconState = if (items != null && !items.isEmpty()) 0 else 1
                val tint: Long
                if (iconState == 1) {
                    composer.startReplaceGroup(1071447476)
                    tint = LoopTheme.current(composer).colors.onSurface
                    composer.endReplaceGroup()
                } else {
                    if (iconState != 0) {
                        throw ComposeErrors.unexpectedState(composer, 1071444552, false)
                    }
                    composer.startReplaceGroup(1071450156)
                    tint = LoopTheme.current(composer).colors.primary
                    composer.endReplaceGroup()
                }
                app.channel2.F1_2.b(painter, null, defaultIconSize, tint, composer, 48, 0)
                ComposableStubs.spacer(composer, 0)
                // Box anchoring the overflow menu
                val boxModifier = Dimens.menuBoxModifier
                // The box nests inside the row and reuses the row's node constructor,
                // measure-policy setter, local-map setter and key-hash setter.
                composer.startReplaceableGroup(733328855)
                val boxPolicy = n0.u_2.c(T0.b_2.a, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxContent = androidx.compose.ui.layout.a_2.k(boxModifier)
                if (!hasApplier) {
                    ApplierErrors.invalidState()
                    throw NullPointerException()
                }
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy)
                ComposeUtils.setNodeValue(composer, boxLocalMap, setLocalMap)
                // Follows the same rule as the row node: the key hash is written on insert or when
                // the stored value differs.
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    AppUtils.updateNode(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                androidx.activity.h_2.u(composer, boxContent, composer, 0, 2058660585)
                val slottedModifier = androidx.compose.ui.draw.a_2.b(layoutModifier, shape)
                val menuWidth = MenuDimens.width
                // The menu icon is clickable only while the menu is closed. While expanded, a tap
                // does nothing and the dropdown handles dismissal.
                val isEnabled = !(menuExpanded.value as Boolean)
                composer.startReplaceGroup(-397811236)
                var rememberedOpen = composer.rememberedValue()
                if (rememberedOpen === empty) {
                    rememberedOpen = MiscUtils.callback(menuExpanded, 20, composer)
                }
                val onOpen = rememberedOpen as () -> Unit
                composer.endReplaceGroup()
                val returnValue = ComposeUtils.clickableIfEnabled(slottedModifier, onOpen, isEnabled)
                val menuPainter = IconPainters.menuIcon()
                val primary = LoopTheme.current(composer).colors.primary
                app.channel2.F1_2.b(menuPainter, StringResources.get(2131886899, composer), returnValue, primary, composer, 0, 0)
                // The expanded flag is read again from the state and passed as the first argument
                // to showDialog, so opening or closing the menu recomposes this branch.
                val expanded = menuExpanded.value as Boolean
                val offset = com.bumptech.glide.e_2.m(0, 80)
                // Only the third padding value is set, to Dimens.spacing. The other sides are 0.
                val padding = androidx.compose.foundation.layout.a_2.c(0.0f, 0.0f, Dimens.spacing, 0.0f, 11)
                composer.startReplaceGroup(-397789128)
                val rememberedDismiss = composer.rememberedValue()
                // The dismiss callback has no key and is built from menuExpanded only while the
                // slot is empty.
                val onDismiss = (if (rememberedDismiss === empty) MiscUtils.callback(menuExpanded, 21, composer) else rememberedDismiss) as () -> Unit
                composer.endReplaceGroup()
                // The dropdown content is a DropdownContentLambda with 2 as its first argument,
                // capturing both menuExpanded and menuState.
                AccountSetupWizardKt.showDialog(expanded, null, offset, 0L, padding, onDismiss, P0.n_2.c(1384938808, DropdownContentLambda(2, menuExpanded, menuState), composer), composer, 1794432, 10)
                AppUtils.endRow(composer, false, true, false, false)
                AppUtils.endRow(composer, false, true, false, false)
                return
            }
        }
    }

    /**
     * Compose calls the lambda with the composer and the change flags, and render does all the
     * work.
     */
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}

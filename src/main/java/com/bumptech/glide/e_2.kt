package com.bumptech.glide

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import confirm.ConfirmDialog
import content.ScreenContent
import details.TodoDetailDialog
import drawable.DrawableTint
import extras.EmptyCreationExtras
import flowext.FlowAdapters
import groups.ComposerGroups
import handlers.StateAction
import images.ImageAsset
import injection.ViewModelFactories
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import lambdas.ComposableLambdas
import lifecycleflow.LifecycleFlows
import lists.TodoListContent
import material.SheetStates
import app.channel2.SheetValue
import navigation.UiHelpers
import platform.CompositionLocals
import prefs.PreferenceKey
import recompose.RestartLambda
import runtime.CollectStateEffect
import runtime.snapshot.Composer
import runtime.ComposerImpl
import runtime.ComposerSentinel
import runtime.Effects
import runtime.FlowCollectEffect
import runtime.snapshot.MutableState
import runtime.ProduceStateEffect
import runtime.RuntimeConfig
import runtime.snapshot.SnapshotPolicy
import runtime.SnapshotState
import runtime.snapshot.State
import runtime.snapshot.StructuralEqualityPolicy
import screens.ScreenDefaults
import screens.TodoCategoryContent
import sheet.SheetStateLambda
import stateflow.FlowStates
import streams.Stream
import tasks.TaskSelection
import todocategory.TodoCategoryAction
import todocategory.TodoCategoryEventCollector
import todocategory.TodoCategoryItemAction
import todocategory.TodoCategorySheetSync
import todosearch.SearchEventCollector
import todosearch.SearchSheetSync
import todosearch.TodoSearchAction
import viewmodelowner.ViewModelOwners
import ws.loops.app.viewModel.TodoCategoryViewModel
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel

/**
 * Nothing here needs an instance: every member sits in the companion and is exposed as a static
 * through JvmStatic or JvmField.
 */
abstract class e_2 {
    companion object {
        @JvmField
        var a: Field? = null

        @JvmField
        var b: Int? = null

        @JvmField
        var c: Int? = null

        @JvmField
        var d: Int? = null

        @JvmField
        var e: ImageAsset? = null

        @JvmField
        var f: ImageAsset? = null

        @JvmField
        val g: Int = 9

        @JvmField
        val h: Int = 6

        @JvmField
        val i: Int = 10

        @JvmField
        val j: Int = 5

        @JvmField
        val k: Int = 48

        @JvmStatic
        fun A(model: TodoCategoryViewModel?, composerParam: Composer, changed: Int, defaults: Int) {
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(1506832740)
            // Change flags for the view model parameter; bit 1 of defaults means it was not passed.
            val dirty: Int
            // viewModel starts as the argument and is replaced only when the default branch below
            // creates one.
            var viewModel: TodoCategoryViewModel?
            if ((changed and 6) == 0) {
                // Worked example: with changed=0 and defaults=0, the same model instance as last
                // pass gives modelBits 2 and a different instance gives 4. When the caller already
                // set bits in changed and 6, its flags are used as they are.
                val modelBits: Int
                if ((defaults and 1) == 0) {
                    viewModel = model
                    modelBits = if (composer.changedInstance(model)) 4 else 2
                } else {
                    // A parameter that was not passed is treated as unchanged, so it gets bits 2.
                    viewModel = model
                    modelBits = 2
                }
                dirty = modelBits or changed
            } else {
                viewModel = model
                dirty = changed
            }
            // Example: changed=0 and defaults=1 give dirty 2, so (dirty and 3) is 2. If the
            // composer allows skipping, the whole body is skipped, including both dialogs, and the
            // previous output stays.
            if ((dirty and 3) == 2 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 1 of changed is set and defaults are still valid, the default block is
                // skipped and viewModel keeps the passed value. Otherwise a view model is created
                // only when bit 1 of defaults says none was passed.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                } else if ((defaults and 1) != 0) {
                    composer.startReplaceableGroup(1890788296)
                    // Throws IllegalStateException with this message when no owner is in scope, so
                    // the screen cannot resolve its own view model outside an owner.
                    val storeOwner = ViewModelOwners.current(composer)
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ViewModelFactories.create(storeOwner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // An owner that supplies its own default factory also supplies its creation
                    // extras; any other owner gets the empty extras.
                    val extras = if (storeOwner is HasDefaultViewModelProviderFactory)
                        storeOwner.defaultViewModelCreationExtras else EmptyCreationExtras.instance
                    val created = c_2.M0(TodoCategoryViewModel::class.java, storeOwner, factory, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    viewModel = created as TodoCategoryViewModel
                }
                composer.endDefaults()
                // This read comes after endDefaults. The consumed value must be a LifecycleOwner
                // or the cast throws.
                val lifecycleOwner = composer.consume(CompositionLocals.lifecycleOwner) as LifecycleOwner
                // The !! throws NullPointerException if the argument was null and no view model
                // was created above. Each collected state makes this function recompose when its
                // flow emits.
                val categoryNameState = FlowStates.collectAsState(viewModel!!.categoryName, composer)
                val categoryLabelsState = FlowStates.collectAsState(viewModel.categoryLabels, composer)
                val defaultLabelsState = FlowStates.collectAsState(viewModel.defaultCategoryLabels, composer)
                val pendingTaskState = FlowStates.collectAsState(viewModel.pendingTask, composer)
                val selectedTaskState = FlowStates.collectAsState(viewModel.selectedTask, composer)
                val detailVisibleState = FlowStates.collectAsState(viewModel.detailVisible, composer)
                val detailTaskState = FlowStates.collectAsState(viewModel.detailTask, composer)
                composer.startReplaceGroup(-492150032)
                val events = viewModel.events
                // Booleans joined with or evaluate both sides, so both changed checks run on every
                // pass whatever the first one returns, and the composer sees the same sequence of
                // checks each time.
                val eventsChanged = composer.changed(events) or composer.changed(lifecycleOwner)
                var rememberedEvents = composer.rememberedValue()
                val empty = ComposerSentinel.empty
                // The lifecycle-bound event flow is rebuilt on the first pass or when the events
                // object or lifecycle owner changes. Otherwise the remembered flow is reused, so
                // the collector below sees one stable instance.
                if (eventsChanged || rememberedEvents === empty) {
                    rememberedEvents = LifecycleFlows.flowWithLifecycle(FlowAdapters.asFlow(events), lifecycleOwner.lifecycle)
                    composer.updateRememberedValue(rememberedEvents)
                }
                val eventFlow = rememberedEvents as Stream
                var rememberedModifier = ComposerGroups.nextRemembered(composer, false, -492143338)
                // The modifier is computed once for this slot and never rebuilt, since it takes no
                // input from the view model or states.
                if (rememberedModifier === empty) {
                    val companion = ScreenDefaults.modifier
                    val fillElement = androidx.compose.foundation.layout.d_2.c
                    companion.then(fillElement)
                    rememberedModifier = androidx.compose.foundation.layout.a_2.p(fillElement)
                    composer.updateRememberedValue(rememberedModifier)
                }
                val contentModifier = rememberedModifier as ui.Modifier
                composer.end(false)
                // The sheet starts collapsed.
                val sheetState = SheetStates.rememberSheetState(SheetValue.Collapsed, null, composer, 6)
                composer.startReplaceGroup(-492132899)
                var rememberedExpanded = composer.rememberedValue()
                // Built only on the first pass and never re-keyed, so sheetExpanded keeps reading
                // from the sheetState created then.
                if (rememberedExpanded === empty) {
                    rememberedExpanded = Q(SheetStateLambda(sheetState, 3))
                    composer.updateRememberedValue(rememberedExpanded)
                }
                val sheetExpanded = rememberedExpanded as State
                composer.end(false)
                val scaffoldState = SheetStates.rememberScaffoldState(sheetState, composer, 2)
                composer.startReplaceGroup(-492125867)
                var rememberedTaskClick = composer.rememberedValue()
                // The three item callbacks are created once without keys. The dialog callbacks
                // below, by contrast, are rebuilt when the view model instance changes.
                if (rememberedTaskClick === empty) {
                    rememberedTaskClick = TodoCategoryItemAction(viewModel, 2)
                    composer.updateRememberedValue(rememberedTaskClick)
                }
                val onTaskClick = rememberedTaskClick as TodoCategoryItemAction
                composer.end(false)
                composer.startReplaceGroup(-492121959)
                var rememberedMessageClick = composer.rememberedValue()
                if (rememberedMessageClick === empty) {
                    rememberedMessageClick = TodoCategoryItemAction(viewModel, 3)
                    composer.updateRememberedValue(rememberedMessageClick)
                }
                val onMessageClick = rememberedMessageClick as TodoCategoryItemAction
                composer.end(false)
                composer.startReplaceGroup(-492118631)
                var rememberedNameClick = composer.rememberedValue()
                if (rememberedNameClick === empty) {
                    rememberedNameClick = TodoCategoryItemAction(viewModel, 1)
                    composer.updateRememberedValue(rememberedNameClick)
                }
                val onNameClick = rememberedNameClick as TodoCategoryItemAction
                composer.end(false)
                // Back presses are intercepted only while a detail task exists or the detail flag
                // is set. For example, a null detail task with detailVisible false gives false,
                // and the handler stays off.
                val hasSelectedTask = (detailTaskState.value as TaskSelection?) != null || (detailVisibleState.value as Boolean)
                composer.startReplaceGroup(-492113282)
                val dismissChanged = composer.changed(detailTaskState) or composer.changedInstance(viewModel)
                var rememberedDismiss = composer.rememberedValue()
                // Rebuilt when the detail task state object or the view model instance changes, so
                // the action always holds the current pair.
                if (dismissChanged || rememberedDismiss === empty) {
                    rememberedDismiss = StateAction(25, viewModel, detailTaskState)
                    composer.updateRememberedValue(rememberedDismiss)
                }
                val onDismissSelect = rememberedDismiss as Function0<*>
                composer.end(false)
                UiHelpers.backHandler(0, 0, composer, onDismissSelect, hasSelectedTask)
                // Reading this value here makes this function recompose whenever the sheet's
                // expanded flag changes.
                val sheetVisible = sheetExpanded.value as Boolean
                composer.startReplaceGroup(-492105545)
                val syncChanged = composer.changed(detailTaskState) or composer.changedInstance(viewModel)
                var rememberedSync = composer.rememberedValue()
                if (syncChanged || rememberedSync === empty) {
                    rememberedSync = TodoCategorySheetSync(viewModel, sheetExpanded, detailTaskState, null)
                    composer.updateRememberedValue(rememberedSync)
                }
                val syncEffect = rememberedSync as Function2<*, *, *>
                composer.end(false)
                // Keyed on sheetVisible, so the sync effect relaunches each time the expanded flag
                // flips, for example from false to true when the sheet opens.
                Effects.launchedEffect(sheetVisible, syncEffect, composer)
                composer.startReplaceGroup(-492101389)
                val collectChanged = composer.changedInstance(eventFlow) or composer.changed(sheetState)
                var rememberedCollect = composer.rememberedValue()
                // Rebuilt when the event flow instance or the sheet state changes.
                if (collectChanged || rememberedCollect === empty) {
                    rememberedCollect = TodoCategoryEventCollector(eventFlow, sheetState, null)
                    composer.updateRememberedValue(rememberedCollect)
                }
                val collectEffect = rememberedCollect as Function2<*, *, *>
                composer.end(false)
                // The Unit key never changes, so the key alone never restarts this collector after
                // its first launch.
                Effects.launchedEffect(Unit, collectEffect, composer)
                // Sheet content and main content are wrapped as composable lambdas under fixed
                // keys. The main content receives the remembered modifier, the three item
                // callbacks and five of the collected states.
                val sheetContent = ComposableLambdas.create(-1015702078, ScreenContent(viewModel, 5), composer)
                val screenContent = ComposableLambdas.create(
                    -627209085,
                    TodoCategoryContent(
                        contentModifier, viewModel, onNameClick, onTaskClick, onMessageClick,
                        categoryNameState, categoryLabelsState, detailTaskState, defaultLabelsState, selectedTaskState
                    ),
                    composer
                )
                d_2.u(0L, scaffoldState, 0.0f, 0L, false, false, sheetContent, null, false, false, screenContent, composer, 1572864, 6, 957)
                // This group opens and closes on every pass whether or not the dialog shows, so
                // the slots after it keep their positions.
                composer.startReplaceGroup(-492044015)
                // The confirm dialog appears only while a pending task exists. Its confirm and
                // cancel actions are rebuilt when the view model instance changes.
                if ((pendingTaskState.value as TaskSelection?) != null) {
                    val message = UiHelpers.stringResource(2131886860, composer)
                    composer.startReplaceGroup(-492039590)
                    val confirmChanged = composer.changedInstance(viewModel)
                    var rememberedConfirm = composer.rememberedValue()
                    if (confirmChanged || rememberedConfirm === empty) {
                        rememberedConfirm = TodoCategoryAction(viewModel, 1)
                        composer.updateRememberedValue(rememberedConfirm)
                    }
                    val onConfirm = rememberedConfirm as TodoCategoryAction
                    composer.end(false)
                    composer.startReplaceGroup(-492037614)
                    val cancelChanged = composer.changedInstance(viewModel)
                    var rememberedCancel = composer.rememberedValue()
                    if (cancelChanged || rememberedCancel === empty) {
                        rememberedCancel = TodoCategoryAction(viewModel, 2)
                        composer.updateRememberedValue(rememberedCancel)
                    }
                    val onCancel = rememberedCancel as TodoCategoryAction
                    composer.end(false)
                    ConfirmDialog.show(message, 0L, null, onConfirm, onCancel, composer, 0, 6)
                }
                composer.end(false)
                // The detail dialog needs both the visible flag and a non-null detail task; a
                // visible flag with a null task shows nothing.
                if (detailVisibleState.value as Boolean) {
                    val detail = detailTaskState.value as TaskSelection?
                    if (detail != null) {
                        composer.startReplaceGroup(1998424085)
                        val detailConfirmChanged = composer.changedInstance(viewModel)
                        var rememberedDetailConfirm = composer.rememberedValue()
                        if (detailConfirmChanged || rememberedDetailConfirm === empty) {
                            rememberedDetailConfirm = TodoCategoryAction(viewModel, 3)
                            composer.updateRememberedValue(rememberedDetailConfirm)
                        }
                        val onDetailConfirm = rememberedDetailConfirm as TodoCategoryAction
                        composer.end(false)
                        composer.startReplaceGroup(1998426068)
                        val detailDismissChanged = composer.changedInstance(viewModel)
                        var rememberedDetailDismiss = composer.rememberedValue()
                        if (detailDismissChanged || rememberedDetailDismiss === empty) {
                            rememberedDetailDismiss = TodoCategoryAction(viewModel, 4)
                            composer.updateRememberedValue(rememberedDetailDismiss)
                        }
                        val onDetailDismiss = rememberedDetailDismiss as TodoCategoryAction
                        composer.end(false)
                        TodoDetailDialog.show(detail.task, onDetailConfirm, onDetailDismiss, composer, 0)
                    }
                }
            }
            // When a restart scope is returned, its block reruns this screen with the view model
            // as resolved in this pass and the original changed and defaults flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(viewModel, changed, defaults, 14)
            }
        }

        /**
         * Returns a new PreferenceKey on every call; D does the same for the same argument.
         */
        @JvmStatic
        fun A0(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        @JvmStatic
        fun B(model: TodoSearchPersonResultViewModel?, composerParam: Composer, changed: Int, defaults: Int) {
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(1299964449)
            // Change flags for the view model parameter; bit 1 of defaults means it was not passed.
            val dirty: Int
            var viewModel: TodoSearchPersonResultViewModel?
            if ((changed and 6) == 0) {
                val modelBits: Int
                if ((defaults and 1) == 0) {
                    viewModel = model
                    // Uses the same dirty-bit rule as A: a changed instance yields 4, the same
                    // instance yields 2, and a parameter that was not passed yields 2.
                    modelBits = if (composer.changedInstance(model)) 4 else 2
                } else {
                    viewModel = model
                    modelBits = 2
                }
                dirty = modelBits or changed
            } else {
                viewModel = model
                dirty = changed
            }
            // Example: changed=0 and defaults=0 with a new model instance give dirty 4, so (4 and
            // 3) is 0 and the body runs.
            if ((dirty and 3) == 2 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                } else if ((defaults and 1) != 0) {
                    composer.startReplaceableGroup(1890788296)
                    val storeOwner = ViewModelOwners.current(composer)
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ViewModelFactories.create(storeOwner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val extras = if (storeOwner is HasDefaultViewModelProviderFactory)
                        storeOwner.defaultViewModelCreationExtras else EmptyCreationExtras.instance
                    val created = c_2.M0(TodoSearchPersonResultViewModel::class.java, storeOwner, factory, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    viewModel = created as TodoSearchPersonResultViewModel
                }
                composer.endDefaults()
                // The !! throws NullPointerException if the argument was null and no view model
                // was created above.
                val searchResultsState = FlowStates.collectAsState(viewModel!!.searchResults, composer)
                val categorizedResultsState = FlowStates.collectAsState(viewModel.categorizedResults, composer)
                val errorMessageState = FlowStates.collectAsState(viewModel.errorMessage, composer)
                val hasSearchedState = FlowStates.collectAsState(viewModel.hasSearched, composer)
                val isLoadingState = FlowStates.collectAsState(viewModel.isLoading, composer)
                val isRefreshingState = FlowStates.collectAsState(viewModel.isRefreshing, composer)
                val pendingTaskState = FlowStates.collectAsState(viewModel.pendingTask, composer)
                val selectedTaskResultState = FlowStates.collectAsState(viewModel.selectedTaskResult, composer)
                // Consumed after eight flows are collected. Moving this call changes the order of
                // composer reads, which must stay the same from pass to pass.
                val lifecycleOwner = composer.consume(CompositionLocals.lifecycleOwner) as LifecycleOwner
                val detailVisibleState = FlowStates.collectAsState(viewModel.detailVisible, composer)
                val detailTaskState = FlowStates.collectAsState(viewModel.detailTask, composer)
                composer.startReplaceGroup(1512212261)
                val events = viewModel.events
                val eventsChanged = composer.changed(events) or composer.changed(lifecycleOwner)
                var rememberedEvents = composer.rememberedValue()
                val empty = ComposerSentinel.empty
                // Rebuilt on the first pass or when the events object or lifecycle owner changes.
                if (eventsChanged || rememberedEvents === empty) {
                    rememberedEvents = LifecycleFlows.flowWithLifecycle(FlowAdapters.asFlow(events), lifecycleOwner.lifecycle)
                    composer.updateRememberedValue(rememberedEvents)
                }
                val eventFlow = rememberedEvents as Stream
                composer.end(false)
                val sheetState = SheetStates.rememberSheetState(SheetValue.Collapsed, null, composer, 6)
                composer.startReplaceGroup(1512225490)
                var rememberedExpanded = composer.rememberedValue()
                // Built once, so isSheetExpanded stays tied to the sheetState from the first pass.
                if (rememberedExpanded === empty) {
                    rememberedExpanded = Q(SheetStateLambda(sheetState, 4))
                    composer.updateRememberedValue(rememberedExpanded)
                }
                val isSheetExpanded = rememberedExpanded as State
                composer.end(false)
                val scaffoldState = SheetStates.rememberScaffoldState(sheetState, composer, 2)
                // True while a detail task exists or the detail flag is set. For example, a null
                // task with the flag false gives false.
                val sheetLabel = (detailTaskState.value as TaskSelection?) != null || (detailVisibleState.value as Boolean)
                composer.startReplaceGroup(1512233971)
                val dismissChanged = composer.changed(detailTaskState) or composer.changedInstance(viewModel)
                var rememberedDismiss = composer.rememberedValue()
                if (dismissChanged || rememberedDismiss === empty) {
                    rememberedDismiss = StateAction(26, viewModel, detailTaskState)
                    composer.updateRememberedValue(rememberedDismiss)
                }
                val onDismissSelect = rememberedDismiss as Function0<*>
                composer.end(false)
                // Back presses run onDismissSelect only while sheetLabel is true.
                UiHelpers.backHandler(0, 0, composer, onDismissSelect, sheetLabel)
                val sheetVisible = isSheetExpanded.value as Boolean
                composer.startReplaceGroup(1512241708)
                val syncChanged = composer.changed(detailTaskState) or composer.changedInstance(viewModel)
                var rememberedSync = composer.rememberedValue()
                // Rebuilt when the detail task state object or the view model instance changes.
                if (syncChanged || rememberedSync === empty) {
                    rememberedSync = SearchSheetSync(viewModel, isSheetExpanded, detailTaskState, null)
                    composer.updateRememberedValue(rememberedSync)
                }
                val syncEffect = rememberedSync as Function2<*, *, *>
                composer.end(false)
                // Relaunches the sync effect on each change of the expanded flag.
                Effects.launchedEffect(sheetVisible, syncEffect, composer)
                composer.startReplaceGroup(1512245864)
                val collectChanged = composer.changedInstance(eventFlow) or composer.changed(sheetState)
                var rememberedCollect = composer.rememberedValue()
                // Rebuilt when the event flow instance or the sheet state changes.
                if (collectChanged || rememberedCollect === empty) {
                    rememberedCollect = SearchEventCollector(eventFlow, sheetState, null)
                    composer.updateRememberedValue(rememberedCollect)
                }
                val collectEffect = rememberedCollect as Function2<*, *, *>
                composer.end(false)
                // The Unit key never changes, so the key alone never restarts this collector.
                Effects.launchedEffect(Unit, collectEffect, composer)
                // The main content receives the view model, eight collected states and the
                // constant 1.
                val sheetContent = ComposableLambdas.create(-2115087361, ScreenContent(viewModel, 6), composer)
                val screenContent = ComposableLambdas.create(
                    -1112257536,
                    TodoListContent(
                        viewModel, categorizedResultsState, searchResultsState, errorMessageState, selectedTaskResultState,
                        hasSearchedState, isLoadingState, detailTaskState, isRefreshingState, 1
                    ),
                    composer
                )
                d_2.u(0L, scaffoldState, 0.0f, 0L, false, false, sheetContent, null, false, false, screenContent, composer, 1572864, 6, 957)
                // This group is balanced on every pass whether or not the confirm dialog shows.
                composer.startReplaceGroup(1512311974)
                // The confirm dialog shows only while a pending task exists.
                if ((pendingTaskState.value as TaskSelection?) != null) {
                    val message = UiHelpers.stringResource(2131886860, composer)
                    composer.startReplaceGroup(1512316399)
                    val confirmChanged = composer.changedInstance(viewModel)
                    var rememberedConfirm = composer.rememberedValue()
                    if (confirmChanged || rememberedConfirm === empty) {
                        rememberedConfirm = TodoSearchAction(viewModel, 2)
                        composer.updateRememberedValue(rememberedConfirm)
                    }
                    val onConfirm = rememberedConfirm as TodoSearchAction
                    composer.end(false)
                    composer.startReplaceGroup(1512318375)
                    val cancelChanged = composer.changedInstance(viewModel)
                    var rememberedCancel = composer.rememberedValue()
                    if (cancelChanged || rememberedCancel === empty) {
                        rememberedCancel = TodoSearchAction(viewModel, 3)
                        composer.updateRememberedValue(rememberedCancel)
                    }
                    val onCancel = rememberedCancel as TodoSearchAction
                    composer.end(false)
                    ConfirmDialog.show(message, 0L, null, onConfirm, onCancel, composer, 0, 6)
                }
                composer.end(false)
                // The detail dialog needs both the visible flag and a non-null detail task.
                if (detailVisibleState.value as Boolean) {
                    val detail = detailTaskState.value as TaskSelection?
                    if (detail != null) {
                        composer.startReplaceGroup(198900778)
                        val detailConfirmChanged = composer.changedInstance(viewModel)
                        var rememberedDetailConfirm = composer.rememberedValue()
                        if (detailConfirmChanged || rememberedDetailConfirm === empty) {
                            rememberedDetailConfirm = TodoSearchAction(viewModel, 4)
                            composer.updateRememberedValue(rememberedDetailConfirm)
                        }
                        val onDetailConfirm = rememberedDetailConfirm as TodoSearchAction
                        composer.end(false)
                        composer.startReplaceGroup(198902761)
                        val detailDismissChanged = composer.changedInstance(viewModel)
                        var rememberedDetailDismiss = composer.rememberedValue()
                        if (detailDismissChanged || rememberedDetailDismiss === empty) {
                            rememberedDetailDismiss = TodoSearchAction(viewModel, 5)
                            composer.updateRememberedValue(rememberedDetailDismiss)
                        }
                        val onDetailDismiss = rememberedDetailDismiss as TodoSearchAction
                        composer.end(false)
                        TodoDetailDialog.show(detail.task, onDetailConfirm, onDetailDismiss, composer, 0)
                    }
                }
            }
            // The restart block captures the view model as resolved in this pass, together with
            // the original changed and defaults flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(viewModel, changed, defaults, 15)
            }
        }

        /**
         * Creates a snapshot state holding value under the given policy; a null policy is passed
         * through unchanged.
         */
        @JvmStatic
        fun B0(value: Any?, policy: SnapshotPolicy?): SnapshotState {
            RuntimeConfig.marker
            return SnapshotState(value, policy)
        }

        /**
         * Tints the button's icon for the combined states of the layout and the button. A stateful
         * list is reduced to one color for the current states and applied as a single-color list,
         * so the icon does not change with later state changes until C runs again. A stateless or
         * null list is applied as is. A null mode leaves the tint mode untouched, and a button
         * without a drawable is left alone.
         */
        @JvmStatic
        fun C(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?, mode: PorterDuff.Mode?) {
            var drawable = button.drawable
            if (drawable != null) {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                drawable = drawable.mutate()
                if (list != null && list.isStateful) {
                    // Tint for the combined state of the layout and the icon button.
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val length = layoutState.size
                    // Example: a layout state of 2 entries and a button state of 1 give a combined
                    // array of 3. The layout entries sit at 0 and 1, and the button entry at index
                    // 2.
                    val combined = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, combined, length, buttonState.size)
                    // getColorForState returns the list's default color when no entry matches the
                    // combined state.
                    DrawableTint.setTintList(drawable, ColorStateList.valueOf(list.getColorForState(combined, list.defaultColor)))
                } else {
                    DrawableTint.setTintList(drawable, list)
                }
                if (mode != null) {
                    DrawableTint.setTintMode(drawable, mode)
                }
            }
            // The image is replaced only when mutate returned a new object. With a null drawable
            // both sides are null and nothing happens.
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /**
         * With structural equality, writing a value equal to the current one under equals does not
         * count as a change.
         */
        @JvmStatic
        fun C0(value: Any?): SnapshotState {
            return B0(value, StructuralEqualityPolicy.instance)
        }

        /**
         * Returns a new PreferenceKey on every call, as A0 does.
         */
        @JvmStatic
        fun D(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        /**
         * Remembers a state that a producer fills in from a launched effect. The state is created
         * once from initialValue, so later initialValue arguments are ignored. The effect wrapper
         * is rebuilt when the producer instance changes.
         */
        @JvmStatic
        fun D0(initialValue: Any?, producer: Function2<*, *, *>?, composerParam: Composer): MutableState {
            val composer = composerParam as ComposerImpl
            var rememberedState = composer.rememberedValue()
            val empty = ComposerSentinel.empty
            if (rememberedState === empty) {
                rememberedState = B0(initialValue, StructuralEqualityPolicy.instance)
                composer.updateRememberedValue(rememberedState)
            }
            val state = rememberedState as MutableState
            // Compares the producer by instance, so a new lambda object rebuilds the wrapper even
            // if it behaves the same.
            val producerChanged = composer.changedInstance(producer)
            var rememberedEffect = composer.rememberedValue()
            if (producerChanged || rememberedEffect === empty) {
                rememberedEffect = ProduceStateEffect(producer, state, null)
                composer.updateRememberedValue(rememberedEffect)
            }
            // Keyed on Unit, so the key alone never relaunches the effect.
            Effects.launchedEffect(Unit, rememberedEffect as Function2<*, *, *>, composer)
            return state
        }

        /** Reads up to [length] bytes into [buffer], stopping early at the end of the stream. */
        @JvmStatic
        @Throws(IOException::class)
        fun G0(stream: InputStream, buffer: ByteArray, length: Int): Int {
            // A negative length throws before any read. A length of 0 skips the loop and returns
            // 0.
            if (length < 0) {
                throw IndexOutOfBoundsException("len is negative")
            }
            var total = 0
            // A single read may return fewer bytes than requested, so the loop keeps reading into
            // the next free offset. Example: length 10 with reads of 4 then 6 returns 10; reads of
            // 4 then -1 return 4.
            while (total < length) {
                // InputStream.read throws IndexOutOfBoundsException when length exceeds
                // buffer.size.
                val read = stream.read(buffer, total, length - total)
                if (read == -1) {
                    break
                }
                total += read
            }
            // The total is below length only when the stream ended first.
            return total
        }

        /**
         * Collects a stream into a remembered state during a composer pass, optionally in a given
         * coroutine context. The collector wrapper is rebuilt when the context or stream instance
         * changes, while the state is created once from initialValue. The launching effect is
         * keyed on the stream and context, so changing either relaunches collection.
         */
        @JvmStatic
        fun H(
            stream: Stream?,
            initialValue: Any?,
            context: CoroutineContext?,
            composerParam: Composer,
            changed: Int,
            defaults: Int
        ): MutableState {
            var coroutineContext = context
            // Bit 2 of defaults marks the context as not passed. Example: defaults=2 replaces even
            // a non-null context argument with EmptyCoroutineContext.
            if ((defaults and 2) != 0) {
                coroutineContext = EmptyCoroutineContext
            }
            val composer = composerParam as ComposerImpl
            // Both changed checks run on every pass because or evaluates both sides.
            val collectChanged = composer.changedInstance(coroutineContext) or composer.changedInstance(stream)
            var rememberedCollector = composer.rememberedValue()
            val empty = ComposerSentinel.empty
            if (collectChanged || rememberedCollector === empty) {
                rememberedCollector = FlowCollectEffect(coroutineContext, stream, null)
                composer.updateRememberedValue(rememberedCollector)
            }
            val collector = rememberedCollector as Function2<*, *, *>
            var rememberedState = composer.rememberedValue()
            // Later initialValue arguments are ignored once the state exists.
            if (rememberedState === empty) {
                rememberedState = B0(initialValue, StructuralEqualityPolicy.instance)
                composer.updateRememberedValue(rememberedState)
            }
            val state = rememberedState as MutableState
            // This comes out true whenever the collector was rebuilt above, which rebuilds the
            // effect wrapper too.
            val collectorChanged = composer.changedInstance(collector)
            var rememberedEffect = composer.rememberedValue()
            if (collectorChanged || rememberedEffect === empty) {
                rememberedEffect = CollectStateEffect(collector, state, null)
                composer.updateRememberedValue(rememberedEffect)
            }
            // Relaunched when the stream or context differs from the last pass.
            Effects.launchedEffectWithKeys(stream, coroutineContext, rememberedEffect as Function2<*, *, *>, composer)
            return state
        }
    }
}

/*
 * Packs many small UI callbacks into one Function0 class. The id picks a branch of invoke, which
 * casts receiver and argument to the types that branch expects. The branch then calls a callback,
 * updates a state holder, tracks a metric, navigates or starts a coroutine job. Instances are
 * built with a fixed id, receiver and argument and invoked later with no parameters. For example,
 * CalendarDayCell passes ActionHandler(0, onClick, day) as its click action, so a tap calls
 * onClick(day). A receiver or argument that does not match its id's casts fails only when invoke
 * runs. Most branches return Unit; ids 13 and 18 return other values.
 */
package app.galnevia.ui

import android.view.View
import app.agenda.ui.RightPanelSuspend
import app.dispatch.ActivityLauncher
import app.actions.ResultActions
import app.analytics.Metric
import analytics2.AnalyticsTracker
import app.anchored.ScreenParams
import app.calendar.CalendarEntry
import app.calendar.DateGroupKey
import app.contacts.model.Contact
import app.contacts.ui.ListScrollJob
import app.coroutines.EnumSwitchMap
import app.coroutines.InviteState
import app.gesture.ResetOffset
import app.gesture.ResetOffsetJob
import app.jobs.CoroutineScope
import app.launch.ContentLayout
import app.navigation.SkipInviteBottomSheetDestination
import app.navigation2.NavigationManager
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding.photo.SwipeStateJob
import app.results.ResultHandler
import app.results.ResultHandlerImpl
import app.settings.screen.PollCoroutine
import app.sheet.SheetResultJob
import app.swipe.SwipeableState
import app.todo.renreTia
import app.ui.categories.ModeRouter
import app.util.collections.EmptyList
import bringintoview.ListScrollState
import app.model2.CategoryItem
import app.model2.ItemSelectedEvent
import app.model2.PublicUserProfile
import model.WeekDay
import app.model2.WorkingHoursTime
import runtime.snapshot.MutableIntState
import runtime.snapshot.MutableState
import runtime.snapshot.State
import todocategory.CategoryTaskGroup
import ui.SelectedOption
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.app.viewModel.InviteBottomSheetViewModel
import ws.loops.app.viewModel.TodoCategoryViewModel
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel
import ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel
import ws.loops.app.viewModel.onboarding.email.EmailViewModel
import ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel
import ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel
import ws.loops.common.network.FormEndpoint

// Runs one of several small UI actions; the id selects the action, receiver and argument are its captured values.
class ActionHandler(
    @JvmField val id: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Function0<Any?> {

    /**
     * Builds the id 9 action with callback in receiver and scope in argument, the same slots
     * branch 9 reads them from.
     */
    constructor(scope: CoroutineScope, callback: Function1<*, *>) : this(9, callback, scope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Read once per call; only ids 25 and 26 post it.
        val summary = renreTia
        // Only id 28 uses this flag: it starts true and becomes false unless the invite state maps
        // to case 1.
        var flag = true
        val argument = this.argument
        val receiver = this.receiver

        // Any id outside 0 to 28 falls through to the else branch, the only one that accepts a
        // null receiver and argument.
        when (this.id) {
            0 -> {
                (receiver as Function1<DateGroupKey, Unit>).invoke(argument as DateGroupKey)
                return Unit
            }
            1 -> {
                val model = receiver as EditOrganizationViewModel
                val launcher = argument as ActivityLauncher
                (model.analyticsTracker as AnalyticsTracker).track(Metric.EditOrganizationLogoEditClicked, null)
                launcher.launch("image/*")
                return Unit
            }
            2 -> {
                val view = receiver as View
                (argument as MutableState<Boolean>).value = true
                view.performHapticFeedback(3)
                return Unit
            }
            3 -> {
                val scope = receiver as CoroutineScope
                val state = argument as SwipeableState
                // The swipe state is not changed here; it is handed to a SwipeStateJob started in
                // the caller's scope.
                ContentLayout.launchWithDefaults(scope, null, null, SwipeStateJob(state, null), 3)
                return Unit
            }
            4 -> {
                (receiver as Function1<Any?, Any?>).invoke((argument as CategoryItem).id)
                return Unit
            }
            5 -> {
                val model = receiver as ExpandedCategoriesViewModel
                val onDone = argument as Function0<*>
                val handle = model.savedStateHandle
                // The REMOVED_FOLDERS key gets an empty list and edit_mode gets false, both before
                // onDone runs.
                handle.f(EmptyList, "REMOVED_FOLDERS")
                handle.f(false, "edit_mode")
                onDone.invoke()
                return Unit
            }
            6 -> {
                (receiver as Function1<Any?, Any?>).invoke((argument as Pair<*, *>).first)
                return Unit
            }
            7 -> {
                val model = receiver as BundledMediaPreviewViewModel
                val page = argument as MutableIntState
                // Closes the preview and drops the media, then rewinds the page index to 0 so a
                // reopened preview starts at the first item.
                model.setPreviewClosed(true)
                model.clearMedia()
                page.intValue = 0
                return Unit
            }
            8 -> {
                val offset = receiver as ResetOffset
                val scope = argument as CoroutineScope
                // An active offset is reset at once through its controller; an inactive one is
                // reset by a job launched in the given scope.
                if (offset.isActive()) {
                    offset.controller.reset()
                } else {
                    ContentLayout.launchWithDefaults(scope, null, null, ResetOffsetJob(offset, null), 3)
                }
                return Unit
            }
            9 -> {
                val scope = argument as CoroutineScope
                val callback = receiver as Function1<Any?, Unit>
                ContentLayout.launchWithDefaults(scope, null, null, SheetResultJob(callback, null), 3)
                return Unit
            }
            10 -> {
                (receiver as Function1<Any?, Any?>).invoke((argument as FormEndpoint.FormAnswer).answer)
                return Unit
            }
            11 -> {
                val model: OnboardingBaseViewModel = receiver as EmailViewModel
                (argument as MutableState<Boolean>).value = false
                model.continueOnboarding()
                return Unit
            }
            12 -> {
                val model = receiver as InviteContactsViewModel
                val state = argument as MutableState<Boolean>
                // Skip does nothing while the state is true. When it is false, the click is
                // tracked and the skip-invite bottom sheet is opened.
                if (!state.value) {
                    (model.analyticsTracker as AnalyticsTracker).track(Metric.OnboardingInviteContactsScreenSkipClicked, null)
                    NavigationManager.navigate(model.navigationManager, SkipInviteBottomSheetDestination, null, false, 14)
                }
                return Unit
            }
            13 -> {
                val contacts = receiver as List<*>
                val index = argument as MutableIntState
                var str: String
                // Prefer the contact's name and fall back to the e-mail address.
                if (!(contacts[index.intValue] as Contact).name.isBlank()) {
                    str = (contacts[index.intValue] as Contact).name
                } else {
                    str = (contacts[index.intValue] as Contact).email ?: ""
                }
                // The only branch whose result is a String rather than Unit.
                return str
            }
            14 -> {
                val scope = receiver as CoroutineScope
                val scrollState = argument as ListScrollState
                ContentLayout.launchWithDefaults(scope, null, null, ListScrollJob(scrollState, null), 3)
                return Unit
            }
            15 -> {
                val model: OnboardingBaseViewModel = receiver as PermissionsRequestViewModel
                (argument as MutableState<Boolean>).value = false
                model.continueOnboarding()
                return Unit
            }
            16 -> {
                val model = receiver as ProfilePhotoViewModel
                val showLogin = argument as MutableState<Boolean>
                (model.analyticsTracker as AnalyticsTracker).track(Metric.OnboardingProfilePhotoLinkedInLoginClicked, null)
                showLogin.value = true
                return Unit
            }
            17 -> {
                (receiver as Function1<WeekDay, Unit>).invoke(argument as WeekDay)
                return Unit
            }
            18 -> {
                val scope = receiver as CoroutineScope
                val router = argument as ModeRouter
                // Unlike the other launches, this returns the value from launchWithDefaults
                // instead of Unit.
                return ContentLayout.launchWithDefaults(scope, null, null, PollCoroutine(router, null), 3)
            }
            19 -> {
                val launcher = receiver as ActivityLauncher
                val onLaunched = argument as Function0<*>
                // The launcher is started before onLaunched runs.
                launcher.launch("image/*")
                onLaunched.invoke()
                return Unit
            }
            20 -> {
                val callback = receiver as Function1<WorkingHoursTime, Unit>
                val params = argument as ScreenParams
                // Copies only hour and minute from the params into a new WorkingHoursTime.
                callback.invoke(WorkingHoursTime(params.hour, params.minute))
                return Unit
            }
            21 -> {
                ResultActions.deliver(receiver as ResultHandler, argument as SelectedOption)
                return Unit
            }
            22 -> {
                (receiver as Function1<CalendarEntry, Unit>).invoke(argument as CalendarEntry)
                return Unit
            }
            23 -> {
                val panel = receiver as RightPanelSuspend
                val opened = argument as MutableState<Boolean>
                // When the panel is already open it is hidden first; either way the state ends up
                // true.
                if (opened.value) {
                    panel.hide()
                }
                opened.value = true
                return Unit
            }
            24 -> {
                val profile = receiver as PublicUserProfile
                val state = argument as MutableState<PublicUserProfile>
                // Replaces the held profile with the captured one.
                state.value = profile
                return Unit
            }
            25 -> {
                val model = receiver as TodoCategoryViewModel
                // Both paths clear the selection and post the summary. Only a null state value
                // also turns edit mode off; for example, a null value leaves editMode at false.
                if ((argument as State<*>).value != null) {
                    model.clearSelection()
                    model.events.post(summary)
                } else {
                    model.clearSelection()
                    model.events.post(summary)
                    model.editMode.update(false)
                }
                return Unit
            }
            26 -> {
                val model = receiver as TodoSearchPersonResultViewModel
                // Same rule as id 25, applied to the person-search result view model.
                if ((argument as State<*>).value != null) {
                    model.clearSelection()
                    model.events.post(summary)
                } else {
                    model.clearSelection()
                    model.events.post(summary)
                    model.editMode.update(false)
                }
                return Unit
            }
            27 -> {
                (receiver as Function1<Any?, Any?>).invoke((argument as CategoryTaskGroup).id)
                return Unit
            }
            28 -> {
                val model = receiver as InviteBottomSheetViewModel
                val handler = argument as ResultHandler
                (model.analyticsTracker as AnalyticsTracker).track(Metric.InviteBottomSheetNextClicked, null)
                val value = model.inviteState.flow.value as InviteState
                // The ordinal is mapped through the switch table; only a mapped value of 1 keeps
                // the flag true.
                when (EnumSwitchMap.inviteStateCases[value.ordinal]) {
                    1 -> {}
                    else -> flag = false
                }
                // The handler must be a ResultHandlerImpl; the result is set before completion is
                // signalled.
                val result = handler as ResultHandlerImpl
                result.setResult(flag)
                ResultActions.complete(result)
                return Unit
            }
            else -> {
                // Both casts are nullable: a null callback skips the call, and a null event is
                // passed through as is.
                val callback = receiver as Function1<Any?, Any?>?
                val event = argument as ItemSelectedEvent?
                callback?.invoke(event)
                return Unit
            }
        }
    }
}

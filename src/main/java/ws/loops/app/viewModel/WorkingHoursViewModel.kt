/*
 * Holds the onboarding working-hours form in a SavedStateHandle: a "workweek" list of
 * WorkingHours, a picker-expanded flag and an always-available flag. The selected days, start and
 * end times and validity flags are all mapped from that one list, so every edit rewrites the list
 * in the handle. When the view model is created, and the route does not ask for default hours, it
 * loads the workweek saved in the profile. It tries again each time the active profile emits while
 * the list is still null. save writes the list to local preferences and then moves onboarding on.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.theme.LocalDataStore
import app.di.LoggedInComponentManager
import flows.stateInScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import metrics.MetricsProvider
import model.WeekDay
import app.model2.WorkingHoursBuilder
import app.model2.WorkingHoursTime
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import routes.WorkingHoursArgs
import app.sync.AccountSetupManager
import ws.loops.common.model.WorkingHours
import java.util.UUID

@OptIn(ExperimentalCoroutinesApi::class)
class WorkingHoursViewModel(
    loggedInComponentManager: LoggedInComponentManager,
    interfaceProvider: OnboardingDependencies,
    private val dispatcherProvider: DispatcherProvider,
    private val savedStateHandle: SavedStateHandle,
    private val metricsProvider: MetricsProvider,
    private val preferences: LocalDataStore
) : OnboardingBaseViewModel(interfaceProvider) {

    private val accountSetupManager: AccountSetupManager by lazy {
        loggedInComponentManager.setupManager
    }

    /**
     * A null list means nothing has been loaded yet or it was reset. An empty list means every day
     * was deselected. The derived flows treat both cases as having no days.
     */
    val workweek: StateFlow<List<WorkingHours>?> =
        savedStateHandle.getStateFlow("workweek", null)
    val selectedDays: StateFlow<List<WeekDay>> = workweek
        .mapLatest { list ->
            list.orEmpty().map { it.day }.toImmutableList()
        }.stateInScope(viewModelScope, persistentListOf())

    /**
     * Starts as true, before the first mapping runs. It becomes false for a null or empty list.
     */
    val isWorkweekValid: StateFlow<Boolean> = workweek
        .mapLatest { list ->
            !list.isNullOrEmpty()
        }.stateInScope(viewModelScope, true)

    /**
     * Only the first entry is read. setStartTime and setEndTime give every entry the same times,
     * so the first entry stands for the whole week. With no entry, the start is 9:00.
     */
    val startTime: StateFlow<WorkingHoursTime> = workweek.mapLatest { list ->
        list?.firstOrNull()?.let { WorkingHoursTime(it.startHour.toInt(), it.startMinute.toInt()) } ?: WorkingHoursTime(9, 0)
    }.stateInScope(viewModelScope, WorkingHoursTime(9, 0))

    val endTime: StateFlow<WorkingHoursTime> = workweek.mapLatest { list ->
        list?.firstOrNull()?.let { WorkingHoursTime(it.endHour.toInt(), it.endMinute.toInt()) } ?: WorkingHoursTime(17, 0)
    }.stateInScope(viewModelScope, WorkingHoursTime(17, 0))

    /**
     * Compares minutes since midnight. For example, 9:00 is 540 and 17:00 is 1020, so the form
     * passes. An end of 8:30 (510) fails, and an end equal to the start also fails.
     */
    val isFormValid: StateFlow<Boolean> = combine(isWorkweekValid, startTime, endTime) { valid, start, end ->
        valid && start.hour * 60 + start.minute < end.hour * 60 + end.minute
    }.stateInScope(viewModelScope, false)

    /**
     * Unlike isFormValid, this does not compare start and end times. A week whose end is before
     * its start can still be saved.
     */
    val isSaveEnabled: StateFlow<Boolean> = combine(isWorkweekValid, selectedDays) { valid, days ->
        valid && days.isNotEmpty()
    }.stateInScope(viewModelScope, false)

    val timePickerExpanded: StateFlow<Boolean> =
        savedStateHandle.getStateFlow("time_picker_expanded", false)

    /** Whether the inbox stays open at any time (no working hours) rather than within the week's hours. */
    val alwaysAvailable: StateFlow<Boolean> = savedStateHandle.getStateFlow("always_available", false)

    /**
     * Decoded from the route arguments held in the handle. When this is true, the profile is never
     * read for hours.
     */
    private val useDefaultHours: Boolean = savedStateHandle.toRoute<WorkingHoursArgs>().useDefaultHours

    /**
     * With default hours this is always true. Otherwise it turns true only once both a workweek
     * list and an active profile are present.
     */
    val hasExistingHours: StateFlow<Boolean> = when (useDefaultHours) {
        true -> MutableStateFlow(true)
        false -> combine(
            workweek,
            accountSetupManager.activeProfile
        ) { workweek, profile ->
            workweek != null && profile != null
        }.stateInScope(viewModelScope, false)
    }

    val isSaving = MutableStateFlow(false)

    init {
        metricsProvider.reportMetric(
            AnalyticsEvent.WorkingHoursScreenView,
            mapOf(AnalyticsParam.Custom to useDefaultHours.toString())
        )

        // The first launch loads right away. The second reloads on each active-profile emission,
        // but only while the list is still null, so user edits and restored state are not
        // overwritten.
        if (!useDefaultHours) {
            viewModelScope.launch(dispatcherProvider.default) {
                if (workweek.value == null) {
                    loadWorkingHours(false)
                }
            }
            viewModelScope.launch(dispatcherProvider.default) {
                accountSetupManager.activeProfile.collect {
                    if (workweek.value == null) {
                        loadWorkingHours(false)
                    }
                }
            }
        }
    }

    /**
     * With reset set, the list becomes null. Otherwise it becomes either the nine-to-five week or
     * the profile's saved week. If the profile has no saved week, or the profile read fails (the
     * error is logged), the week is built from the current startTime and endTime, which default to
     * 9:00–17:00 when nothing is loaded.
     */
    fun loadWorkingHours(reset: Boolean) {
        val weekdays = when (reset) {
            true -> null
            false -> when (useDefaultHours) {
                // Default nine-to-five week.
                true -> WorkingHoursBuilder.buildWeek(WorkingHoursTime(9, 0), WorkingHoursTime(17, 0))
                false -> {
                    val result = accountSetupManager.getSelfProfile()
                    result.exceptionOrNull()?.let { Logger.error("Error getting self profile", it) }
                    val profile = result.getOrNull()
                    // An empty saved workweek counts as absent and falls through to the built
                    // week.
                    val savedWorkweek = profile?.workweek?.ifEmpty { null }
                    if (savedWorkweek != null) {
                        savedStateHandle["workweek"] = savedWorkweek
                        // Returns early so the saved week is stored exactly as it is and not
                        // overwritten by the line after the when.
                        return
                    }
                    WorkingHoursBuilder.buildWeek(startTime.value, endTime.value)
                }
            }
        }
        savedStateHandle["workweek"] = weekdays
    }

    fun setStartTime(workingHoursTime: WorkingHoursTime) {
        // Sets the start time on every entry. A null list becomes an empty list here, which also
        // stops the init collectors from loading the profile week later. Choosing a time also
        // closes the picker.
        savedStateHandle["workweek"] = workweek.value.orEmpty().map { workingHours ->
            workingHours.copy(startHour = workingHoursTime.hour.toLong(), startMinute = workingHoursTime.minute.toLong())
        }
        savedStateHandle["time_picker_expanded"] = false
    }

    fun setEndTime(workingHoursTime: WorkingHoursTime) {
        savedStateHandle["workweek"] = workweek.value.orEmpty().map { workingHours ->
            workingHours.copy(endHour = workingHoursTime.hour.toLong(), endMinute = workingHoursTime.minute.toLong())
        }
        savedStateHandle["time_picker_expanded"] = false
    }

    fun setTimePickerExpanded(expanded: Boolean) {
        savedStateHandle["time_picker_expanded"] = expanded
    }

    fun setToAlways(always: Boolean) {
        savedStateHandle["always_available"] = always
    }

    fun toggleDay(day: WeekDay) {
        // Checks whether the day is already in the selected days.
        val selectedDay = selectedDays.value.toMutableList().firstOrNull { it == day }
        // A selected day has all of its entries removed. An unselected day gets a new entry with a
        // random id and the current shared times. For example, with Monday set to 9–17, toggling
        // Tuesday adds Tuesday 9–17.
        if (selectedDay != null) {
            val list = workweek.value.orEmpty().toMutableList()
            list.removeAll { it.day == day }
            savedStateHandle["workweek"] = list
        } else {
            val list = workweek.value.orEmpty().toMutableList()
            list.add(
                WorkingHours(
                    UUID.randomUUID().toString(),
                    day,
                    startTime.value.hour,
                    startTime.value.minute,
                    endTime.value.hour,
                    endTime.value.minute
                )
            )
            savedStateHandle["workweek"] = list
        }
    }

    /**
     * Sets isLoading from the base class and does not clear it here. On the default dispatcher, it
     * stores the list (an empty list if null) and then calls goToNextScreen.
     */
    fun save() {
        metricsProvider.reportMetric(
            AnalyticsEvent.WorkingHoursSave,
            mapOf(AnalyticsParam.Custom to useDefaultHours.toString())
        )
        isLoading.update { true }
        viewModelScope.launch(dispatcherProvider.default) {
            preferences.setOnboardingWorkingHours(workweek.value.orEmpty())
            goToNextScreen(null)
        }
    }
}

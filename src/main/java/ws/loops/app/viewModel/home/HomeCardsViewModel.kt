/*
 * Decides which home-screen cards to show by combining saved-state force-hide flags, stored
 * preferences, pending invites, feature flags and the user's profile into StateFlows that
 * ScreenStateMapper merges into screenState. Each shared flow uses stateIn with
 * WhileSubscribed(5_000), so upstream collection stops five seconds after the last subscriber
 * leaves, and each flow shows its initial value until the first real emission. Property
 * initialisers run in declaration order, so the second init block starts its four IO jobs only
 * after every flow above exists. Import progress lives in plain mutable flows that
 * resetImportProgress zeroes.
 */
package ws.loops.app.viewModel.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agenda.AtLeastThreePredicate
import app.agenda.AtLeastTwoPredicate
import app.agenda.BringYourTeamFeatureMapper
import app.agenda.DaysUntilNextItem
import app.agenda.HomeCardsLaunchJob
import app.agenda.HomeCardsObserveJob
import app.agenda.ImportCountSelector
import app.agenda.ImportWhatsAppFeatureMapper
import app.agenda.InvitedUsersLoader
import app.agenda.ItemCountSelector
import app.agenda.ScreenStateCollector
import app.agenda.ScreenStateMapper
import app.agenda.ScheduleStateCollector
import app.agenda.StateViewModelCollector
import app.agenda.WorkingHoursMapper
import app.analytics2.MetricsProvider
import app.auth.DateUtils
import app.auth.DispatcherProvider
import app.di.LoggedInComponentManager
import app.invite.InviteStatusCollector
import logging2.AppLogger
import app.messaging2.QueryBuilder
import app.model2.AgendaSource
import app.model2.InvitationStatus
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.model2.WorkingHoursTime
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.ProfileOrganizationAccessor
import app.sync.ProfileStatusGetter
import app.sync.RequestBuilderLambda
import app.theme.UserPreferencesRepository
import Vi.UploadState
import app.util.firstDayOfWeek
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * The lint suppression covers keeping a Context in a ViewModel field.
 */
@SuppressLint("StaticFieldLeak")
class HomeCardsViewModel(
    private val context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val dataStore: UserPreferencesRepository,
    loggedInComponentManager: LoggedInComponentManager,
    private val navigator: NavigationManager,
    private val activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
) : ViewModel() {

    /**
     * The value is discarded; only the access happens, and it happens before the repository fields
     * below are read from the same manager.
     */
    init {
        loggedInComponentManager.sessionComponent
    }

    private val profileRepository = loggedInComponentManager.profileRepository
    private val inviteRepository = loggedInComponentManager.inviteRepository
    private val featureAccess = loggedInComponentManager.featureAccess
    private val accountSetupManager = loggedInComponentManager.accountSetupManager

    /**
     * Seeded once from isWithinWorkingHours at construction rather than observed.
     */
    private val _showWorkingHoursFlow = MutableStateFlow(accountSetupManager.isWithinWorkingHours())

    /**
     * Each force-hide flag is a saved-state key, so it emits whenever the key is set and keeps its
     * value across process recreation; the default is used only when the key was never set.
     */
    private val _forceHideInviteReminder = savedStateHandle.getStateFlow("forceHideInviteReminder", false)
    private val _forceHideBringYourTeam = savedStateHandle.getStateFlow("forceHideBringYourTeam", false)

    /**
     * getPackageInfo throws when the package is not installed, and any exception here counts as
     * not installed.
     */
    private val whatsAppInstalled = try {
        context.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
        true
    } catch (e: Exception) { false }
    /**
     * The default is !whatsAppInstalled, so without WhatsApp the import banner starts hidden
     * unless the key has been explicitly set.
     */
    private val _forceHideImportWhatsApp = savedStateHandle.getStateFlow("forceHideImportWhatsApp", !whatsAppInstalled)
    private val _forceHideWorkingHours = savedStateHandle.getStateFlow("forceHideWorkingHours", false)
    private val _pendingInvitedUsers = inviteRepository.observeInvites(InvitationStatus.Pending)
        .mapLatest(InvitedUsersLoader(this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    /**
     * -1 is the initial value, and _showInviteReminder treats -1 as nothing to show.
     */
    private val _daysUntilNextItem = _pendingInvitedUsers
        .mapLatest(DaysUntilNextItem())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), -1)

    /**
     * Not turned into a StateFlow with stateIn, so it recomputes for each collector; the reminder
     * shows only when it is not force-hidden and the day count is not -1.
     */
    private val _showInviteReminder = combine(
        _forceHideInviteReminder,
        _daysUntilNextItem
    ) { forceHideInviteReminder, daysSinceJoining ->
        !forceHideInviteReminder && daysSinceJoining != -1
    }

    /**
     * Starts as true so the onboarding gate counts as met until the stored preferences arrive.
     */
    private val _showOnboarding1 = dataStore.dataStore.data
        .map(ItemCountSelector())
        .mapLatest(AtLeastThreePredicate())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    /**
     * Computed once at construction from the app's first install time in the system time zone.
     * Before 9:00 local time it is -1. Otherwise it is the calendar-day gap minus one, kept only
     * below 4: installed Monday and now Wednesday at 10:00 gives 2 - 1 = 1, installed yesterday
     * gives 0, installed today gives -1, and a gap of 5 gives 4 and so -1.
     */
    val daysSinceInstall: Int = context.packageManager.getPackageInfo(context.packageName, 0)
        .firstInstallTime.let { ts ->
            val install = LocalDateTime.ofInstant(Date(DateTime(ts).millis).toInstant(), ZoneId.systemDefault())
            val now = DateUtils.localDateTimeNow()
            if (now.toLocalTime().hour < 9) {
                -1
            } else {
                val diff = ChronoUnit.DAYS.between(install.toLocalDate(), now.toLocalDate()).toInt() - 1
                if (diff < 4) diff else -1
            }
        }

    /**
     * Despite its name this is a boolean for the bring-your-team card. It is true only when the
     * feature is on, the onboarding gate is met, the card is not force-hidden, the invite status
     * collector yields false and the profile query has emitted a non-null value. getSelfProfile is
     * resolved once at construction; on failure its emptyFlow completes without emitting, so
     * combine never emits and the value stays false.
     */
    private val _selfProfile = combine(
        inviteRepository.store.observeAll(null)
            .mapLatest(InviteStatusCollector()),
        _showOnboarding1,
        profileRepository.getSelfProfile().fold(
            onSuccess = { selfProfile: PublicUserProfile ->
                val query = QueryBuilder()
                query.from(profileRepository.store)
                query.where(ProfileOrganizationAccessor, RequestBuilderLambda(profileRepository, selfProfile))
                query.limit(null)
                query.select(ProfileStatusGetter)
                query.status(UserStatus.Active)
                profileRepository.store.observeAll(query.key)
            },
            onFailure = {
                AppLogger.e("Failed to get self profile", it)
                emptyFlow()
            }
        ),
        featureAccess
            .featuresFlow(AgendaSource.BringYourTeamInviteReminder, useUserOption = true)
            .map(BringYourTeamFeatureMapper()),
        _forceHideBringYourTeam
    ) { inviteStatusSuccess, hasCompletedOnboarding1, selfProfile, showBringYourTeamInviteReminder, forceHideBringYourTeam ->
        return@combine showBringYourTeamInviteReminder && hasCompletedOnboarding1
                && !forceHideBringYourTeam && !inviteStatusSuccess && selfProfile != null
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Shown only when not force-hidden and the construction-time working-hours check was true.
     */
    private val _showWorkingHours = combine(
        _forceHideWorkingHours,
        _showWorkingHoursFlow
    ) { forceHideWorkingHours, showWorkingHours ->
        !forceHideWorkingHours && showWorkingHours
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Same shape as _showOnboarding1, but reading the import count with a two-or-more threshold,
     * and also starting as true.
     */
    private val _showOnboarding2 = dataStore.dataStore.data
        .map(ImportCountSelector())
        .mapLatest(AtLeastTwoPredicate())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    /**
     * The WhatsApp import card needs the feature flag, the import-count gate and no force-hide;
     * the force-hide default already folds in whether WhatsApp is installed.
     */
    private val _canImportWhatsApp = combine(
        _showOnboarding2,
        featureAccess
            .featuresFlow(AgendaSource.ImportWhatAppsBanner, useUserOption = true)
            .map(ImportWhatsAppFeatureMapper()),
        _forceHideImportWhatsApp
    ) { hasCompletedOnboarding, showImportWhatsApp, forceHideImportWhatsApp ->
        return@combine showImportWhatsApp && hasCompletedOnboarding
                && !forceHideImportWhatsApp
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * The three progress values and the file name are held only in memory, unlike importStatus,
     * which is read from stored preferences.
     */
    val uploadProgress = MutableStateFlow(0.0)
    val importProgress = MutableStateFlow(0.0)
    val importPercent = MutableStateFlow(0.0f)
    val importFileName = MutableStateFlow("")
    val importStatus: StateFlow<UploadState?> =
        dataStore.dataStore.data.map { it.currentImportState }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UploadState.Idle)

    /**
     * Six flows go to the array-based combine with ScreenStateMapper as the transform; the screen
     * state is an empty map until every input has emitted once.
     */
    val screenState = combine(
        _canImportWhatsApp,
        _selfProfile,
        _showWorkingHours,
        _showInviteReminder,
        importStatus,
        importPercent,
        transform = ScreenStateMapper()
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    /**
     * Each buildProfileQuery call here gives a separate upstream, so working days and first day of
     * week are collected independently; 9:00 is the fallback until the first emission.
     */
    val workingDays = accountSetupManager.buildProfileQuery()
        .mapLatest(WorkingHoursMapper())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), WorkingHoursTime(9, 0))

    val firstDayOfWeek = accountSetupManager.buildProfileQuery()
        .mapLatest(ScheduleStateCollector())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), firstDayOfWeek())

    /**
     * These jobs run on the IO dispatcher in viewModelScope and are cancelled together when the
     * view model is cleared.
     */
    init {
        viewModelScope.launch(dispatcherProvider.io, block = StateViewModelCollector(this))
        viewModelScope.launch(dispatcherProvider.io, block = ScreenStateCollector(this))
        viewModelScope.launch(dispatcherProvider.io, block = HomeCardsLaunchJob(this))
        viewModelScope.launch(dispatcherProvider.io, block = HomeCardsObserveJob(this))
    }

    /**
     * Called from a coroutine. When removeProgress is true the stored import state is cleared
     * first; the in-memory counters are zeroed either way.
     */
    suspend fun resetImportProgress(removeProgress: Boolean) {
        AppLogger.d("resetChatImportUploadProgress")

        // Remove the actual import progress
        if(removeProgress) {
            // The setters run one after another with no rollback, and if one throws, the exception
            // leaves the function before the in-memory counters below are reset.
            dataStore.setCurrentImportState(UploadState.Idle)
            dataStore.setInvitedChatPupIds(emptySet())
            dataStore.setWhatsAppChatProcessingId("")
            dataStore.setWhatsAppChatName(null)
            dataStore.setWhatsAppChatArchiveSize(0.0)
            dataStore.setWhatsAppChatUploadProgress(0.0f)
            dataStore.setMyWorkerTag(null)
        }

        // Always runs, so the on-screen progress returns to zero even when the stored import state
        // is kept.
        importPercent.update{ 0.0f }
        uploadProgress.update{ 0.0 }
        importProgress.update{ 0.0 }
    }
}

/*
 * Sets up the invite chooser screen from its navigation arguments. It turns the route's selected
 * invitee ids and invite ids into one set of InviteData, looking each one up through the invite
 * repository's DAO when the view model is built. It then observes those attendees' profile states
 * together with the current user to produce localized labels. Remote config supplies the message
 * body and link. The body it uses depends on whether every selected entry is pending. The init
 * block reports the dialog opening and parses the config link off the main path. onDoneClick and
 * onContinue then pick the next screen from the origin, the channel flag and the channel id.
 */
package ws.loops.app.viewModel

import app.sync.ActivityProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import metrics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import args.InviteChooserRoute
import app.coroutines.BaseActivityViewModel
import app.coroutines.InviteData
import app.theme.InviteSource
import app.auth.DispatcherProvider
import app.media4.FirebaseProvider
import invites.InviteFields
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.navigation2.NavigationManager
import app.filestore.OpenGraphDataProvider
import app.messaging2.QueryBuilder
import app.navigation.AtomScreenRoute
import routes.ChannelRoutes
import app.di.LoggedInComponentManager
import app.ui.ChannelUiHelpers
import util.stateInViewModelScope
import ws.loops.common.util.remoteConfig.InviteTeamDialogData

/**
 * Everything this view model exposes is fixed when it is built: the navigation arguments, the
 * invite lookups and the config values are each read once here and never refreshed.
 */
class InviteChooserViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    private val savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    firebaseProvider: FirebaseProvider,
    private val openGraphDataProvider: OpenGraphDataProvider,
    dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val _store = loggedInComponentManager.userComponent().currentUser
    private val inviteRepository = loggedInComponentManager.inviteRepository()
    /**
     * Each of these fields calls navArgs again on the same savedStateHandle rather than sharing
     * one parsed route.
     */
    val channelId   = ChannelUiHelpers.navArgs(InviteChooserRoute::class.java, savedStateHandle).channelId
    val workspaceName = ChannelUiHelpers.navArgs(InviteChooserRoute::class.java, savedStateHandle).workspaceName
    val origin = ChannelUiHelpers.navArgs(InviteChooserRoute::class.java, savedStateHandle).inviteSource

    private val isFromChannel = ChannelUiHelpers.navArgs(InviteChooserRoute::class.java, savedStateHandle).isFromChannel

    private val inviteeIds = ChannelUiHelpers.navArgs(InviteChooserRoute::class.java, savedStateHandle).selectedInvitees
    /**
     * Runs synchronously during construction, doing one getById per selected invite id and one
     * query per invitee id before any flow below is built. The flows below depend on this being
     * done first.
     */
    val selectedInvitees = run {
        // A failed getById is logged and the id is dropped, so selectedInvites can yield fewer
        // entries than ids.
        val invites = ChannelUiHelpers.navArgs(InviteChooserRoute::class.java, savedStateHandle).selectedInvites.mapNotNull { id ->
            val invite = inviteRepository.dao().getById(id).getOrElse {
                AppLogger.e("Invite not found for id: $id", it)
                null
            }
            if (invite != null) {
                InviteData(invite.workspaceName, id, invite.attendeeId, !invite.isAccepted)
            }else null
        }
        // Unlike invites, every invitee id always yields an entry: if no invite matches the
        // attendee, the fallback uses the route's workspaceName, a null invitation id and false as
        // its last flag.
        val invitees = inviteeIds.map { inviteeId ->
            // Look up the invite sent to this attendee
            val queryBuilder = QueryBuilder()
            queryBuilder.table(inviteRepository.dao())
            queryBuilder.where(InviteFields.ATTENDEE_ID)
            queryBuilder.equalTo(inviteeId)
            inviteRepository.dao().getByQuery(queryBuilder.key).getOrElse {
                AppLogger.w("Invite not found for invitee id: $inviteeId")
                null
            }?.let { invite ->
                InviteData(invite.workspaceName,invite.invitationId, inviteeId , !invite.isAccepted)
            } ?: InviteData(workspaceName, null, inviteeId, false)
        }
        // Invitees come first, so their entries win when duplicates are dropped by attendee id
        invitees.plus(invites).distinctBy { it.attendeeId }.toSet()
    }

    /**
     * Stays null until both the profile states and the current user have each emitted once,
     * because combine waits for every source. After that it recomputes the labels on each emission
     * from either source.
     */
    val inviteeStates = combine(
        loggedInComponentManager.profileRepository().observeStates(selectedInvitees.map { it.attendeeId }, 1),
        _store,
    ) { userStates, user -> userStates.localizedUserLabels(context, user) }
        .stateInViewModelScope(viewModelScope, null)

    /**
     * Backed by the "edit_mode_enabled" key, default false, so the flag survives process
     * recreation through SavedStateHandle.
     */
    val editModeEnabled = savedStateHandle.getStateFlow("edit_mode_enabled", false)

    /**
     * all on an empty set is true, so with no selected invitees the pending-action body below is
     * chosen.
     */
    private val hasPendingInvites = selectedInvitees.all { it.isPending }

     /**
      * Read once at construction; the message bodies and defaultLinkPlain used in init all come
      * from this one snapshot.
      */
     private val inviteTeamDialogData = firebaseProvider.getConfig(InviteTeamDialogData::class)



    /**
     * null means no share result yet; a Result then holds either the link, possibly null, or the
     * failure.
     */
    val shareLinkState = MutableStateFlow<Result<String?>?>(null)
    /**
     * The config-derived body is only the default: if "invite_message_body" is already in the
     * saved state, for example after recreation, that stored text wins.
     */
    val inviteMessageBody =
        savedStateHandle.getStateFlow(
            "invite_message_body",
            if (hasPendingInvites) {
                inviteTeamDialogData.alreadyInvitedPendingActionBody
            } else {
                inviteTeamDialogData.defaultMessageBody
            },
        )
    val hasUserShared = savedStateHandle.getStateFlow("has_user_shared", false)
    /**
     * Compared once against the route's inviteSource; onContinue makes the same check on its first
     * branch.
     */
    val isOnboarding = origin == InviteSource.Onboarding


    init {
        metricsProvider.trackEvent(
            AnalyticsEvent.InviteDialogOpened,
            mapOf(AnalyticsParam.Custom to origin.info),
        )

        // Launched on the io dispatcher inside viewModelScope, so the parse is cancelled if the
        // view model is cleared first.
        viewModelScope.launch(dispatcherProvider.io) {
            openGraphDataProvider.parseYoutubeLink(inviteTeamDialogData.defaultLinkPlain, this@InviteChooserViewModel)
        }
    }


    /** Done: reports the click, then continues as [onContinue]. */
    fun onDoneClick() {
        metricsProvider.reportMetric(AnalyticsEvent.InviteDialogDoneClicked, null)
        onContinue()
    }

    /**
     * The branches are checked in order: an onboarding origin goes to AtomScreenRoute even when
     * isFromChannel is true; otherwise a channel origin just dismisses; only then is the channel
     * id used.
     */
    fun onContinue() {
        when {
            origin == InviteSource.Onboarding -> navigationManager.navigate(
                route = AtomScreenRoute,
                bumpUp = null,
            )

            isFromChannel -> dismiss()
            else -> {
                val channelId = channelId
                // A null channel id only logs an error; the user stays on this screen.
                if (channelId != null) {
                    // Uses clearAndNavigate rather than navigate, passing "bottom_bar_screen"
                    // along with the channel screen route.
                    navigationManager.clearAndNavigate(
                        ChannelRoutes.channelScreen(channelId),
                        "bottom_bar_screen",
                    )
                } else {
                    AppLogger.e("Channel id is null")
                }
            }
        }
    }

}

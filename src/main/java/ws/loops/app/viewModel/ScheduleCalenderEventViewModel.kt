/*
 * Prepares a calendar meeting to be scheduled from a channel. It watches the channel, the calendar
 * meeting sources the account has, and the auth client state, and turns these into flags for the
 * Google and Microsoft options. convertChannelToRemote first loads messages if the channel is
 * muted, then builds a meeting subject from the members' names and navigates to the meeting
 * creation route, passing isUpdate along. isConverting shows progress, and any failure ends in a
 * generic error message.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.model.MetricsProvider
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.extensions.displayName
import app.extensions.stateInViewModelEagerly
import app.navigation.CreateMeetingDestination
import app.navigation2.NavigationManager
import app.signin.AuthProvider
import app.sync.ActivityProvider
import app.sync.SsoReconnector
import app.model2.AgendaSource
import app.util2.combine
import app.util2.mapFlow
import app.util2.isSpecialChannel
import app.util2.getOtherMember
import app.util2.getChannelDisplayName
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R

class ScheduleCalenderEventViewModel(
    channelId: String,
    val isUpdate: Boolean,
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    val loggedInComponentManager: LoggedInComponentManager,
    val metricsProvider: MetricsProvider,
    val dispatcherProvider: DispatcherProvider,
    val ssoConnectionProvider: SsoReconnector,
    savedStateHandle: SavedStateHandle,
    val authProviderFactory: AuthProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {
    val channelProvider = loggedInComponentManager.getChannelProvider()

    private val featureAccess = loggedInComponentManager.getReactionProvider()

    /**
     * This is null until the auth client emits, so both provider flags read false at first.
     */
    private val _authState =
        authProviderFactory.getAuthClient().stateInViewModelEagerly(viewModelScope, null)

    /**
     * Until the channel flow emits, the value comes from the channel's draft. It stays null if
     * getDraft fails.
     */
    val channel =
        channelProvider
            .observeChannel(channelId)
            .stateInViewModelEagerly(viewModelScope, channelProvider.getDraft(channelId).getOrNull())

    val isConverting = MutableStateFlow(false)

    val isLoading = MutableStateFlow(false)
    val lastError = MutableStateFlow<String?>(null)

    val memberState = loggedInComponentManager.getSessionProvider().identityState

    /**
     * featuresFlow is asked for the two calendar sources, and its result is turned into a list so
     * the flags below can test membership.
     */
    val calendarMeetings =
        mapFlow(
            { features -> features.toList() },
            featureAccess.featuresFlow(
                arrayOf(AgendaSource.CalendarMeetingsGoogle, AgendaSource.CalendarMeetingsMicrosoft),
                true,
            ),
        ).stateInViewModelEagerly(viewModelScope, emptyList())

    /**
     * True only when the Google source is in the list and an auth state exists. For example,
     * meetings of [CalendarMeetingsMicrosoft] give false whatever the auth state is.
     */
    val googleMeetingsEnabled =
        combine(calendarMeetings, _authState) { meetings, authState ->
            AgendaSource.CalendarMeetingsGoogle in meetings && authState != null
        }.stateInViewModelEagerly(viewModelScope, false)

    val microsoftMeetingsEnabled =
        combine(calendarMeetings, _authState) { meetings, authState ->
            AgendaSource.CalendarMeetingsMicrosoft in meetings && authState != null
        }.stateInViewModelEagerly(viewModelScope, false)

    suspend fun convertChannelToRemote() {
        // Reads the channel's current value once, so a channel that only arrives after the call
        // starts is not used by that call.
        val channel = channel.value
        if (channel == null) {
            AppLogger.warn("Channel is null")
            showMessage(context.getString(R.string.generic_error))
            return
        }
        runCatching {
            // isConverting is true only while a muted channel's messages load. getOrThrow turns a
            // failed load into an exception for onFailure, which resets the flag.
            if (channelProvider.isMuted(channel.id)) {
                isConverting.update { true }
                channelProvider.loadMessagesSince(channel.id, true).getOrThrow()
                isConverting.update { false }
            }
            // A failed profile lookup is logged but does not stop the flow. The strings below then
            // receive null as the self name.
            val selfProfile = loggedInComponentManager.getOutboxProvider().selfProfile().getOrElse {
                AppLogger.error("failed to get self profile", it)
                null
            }
            val selfUserText = selfProfile?.displayName()
            // Special channels use the self name only. Channels for which e_2.m0 holds add the
            // other member's name. Any other channel uses its display name.
            val subject =
                if (channel.isSpecialChannel()) {
                    context.getString(R.string.default_meeting_title, selfUserText)
                } else if (e_2.m0(channel)) {
                    val memberName = channel.getOtherMember().displayName()
                    context.getString(
                        R.string.default_meeting_name,
                        selfUserText,
                        memberName,
                    )
                } else {
                    context.getString(
                        R.string.default_meeting_group_title,
                        channel.getChannelDisplayName(memberState.value, context, false),
                    )
                }
            navigator.navigate(
                destination = CreateMeetingDestination.buildRoute(channel.id, subject, null, isUpdate)
            )
        }.onFailure { e ->
            isConverting.update { false }
            AppLogger.error("Failed to convert channel to remote", e)
            showMessage(context.getString(R.string.generic_error))
        }
    }
}

/*
 * Creates a calendar meeting for the view model's channel and start time, then either finishes the
 * flow or recovers from failure. Inside one runCatching it fetches the channel, looks up the
 * matching event over a one-hour window, schedules a channel message if that event has a
 * conference, reports analytics and navigates. Any exception thrown there, including those from
 * the getOrThrow calls, lands in the failure branch. That branch either re-authenticates and calls
 * createMeeting(true) or shows an error dialog.
 */
package app.viewModel.createMeeting

import app.analytics2.AnalyticsEvent
import app.dialog.DialogState
import app.logging.Logger
import app.model2.MeetingSettings
import app.navigation.AtomScreenRoute
import app.signin.isSignInRequired
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import ws.loops.app.R
import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel

class CalendarMeetingCreator(
    private val viewModel: CreateMeetingViewModel,
    private val allowRetry: Boolean
) {
    suspend fun create() {
        val accountService = viewModel.authProviderFactory.createAccountService()
        val result = runCatching {
            val channel = viewModel.loggedInComponentManager.createChannelProvider()
                .getChannel(viewModel.channelId, true)
                .getOrThrow()
            val date = viewModel.startTimeState.value
            // The start time is read as local time in the device's zone and the end is exactly one
            // hour later, so 14:00 gives a 14:00 to 15:00 window in epoch milliseconds.
            val startTime = date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val endTime = date.plusHours(1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

            val nearbyEvent = accountService.getRecentEvents(
                viewModel.meetingTitle,
                startTime,
                endTime,
                channel.name,
                emptyList()
            ).getOrThrow()
            val conference = nearbyEvent.conference
            // Only an event with a conference leads to a scheduled channel message; without one,
            // the flow goes straight on to analytics and navigation.
            if (conference != null) {
                val messageProvider = viewModel.loggedInComponentManager.createMessageProvider()
                messageProvider.scheduleMessage(
                    channel,
                    nearbyEvent.id ?: UUID.randomUUID().toString(),
                    nearbyEvent.title,
                    DateTime(nearbyEvent.startTime),
                    conference.uri,
                    MeetingSettings.Created
                )
            }

            viewModel.analytics.reportMetric(AnalyticsEvent.CalendarEventCreated, null)
            viewModel.inAppReviewsProvider.setAllDay(true, AnalyticsEvent.InAppReviewTriggeredFromMeetingScheduled)
            // With allDay set, the user goes on to the channel's screen route; otherwise the
            // current screen is popped.
            if (viewModel.allDay) {
                viewModel.navigator.navigateTo(AtomScreenRoute.createRoute(viewModel.channelId))
            } else {
                viewModel.navigator.popBackStack()
            }
        }

        val e = result.exceptionOrNull()
        if (e != null) {
            Logger.error("Failed to create calendar meeting", e)
            viewModel.analytics.reportError(AnalyticsEvent.CalendarEventError, "Failed to create calendar meeting")

            // Only a creator built with allowRetry false can take this branch, and its callback
            // retries through createMeeting(true); isCreatingMeeting is left unchanged on this
            // path.
            if (!allowRetry && e.isSignInRequired()) {
                viewModel.reconnectSso(accountService.type, isRetry = true) {
                    viewModel.createMeeting(true)
                }
            } else {
                viewModel.dialogState.update {
                    DialogState(
                        viewModel.getString(2131886516),
                        viewModel.getString(R.string.global_error_message),
                        onDismiss = { viewModel.dismissDialog() }
                    )
                }
                // Clearing this flag after the dialog ends the in-progress state for every failure
                // that is not handled by reconnecting.
                viewModel.isCreatingMeeting.update { false }
            }
        }
    }
}

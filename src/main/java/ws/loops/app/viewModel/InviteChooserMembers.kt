package ws.loops.app.viewModel

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Context
import app.channel.sync.DataSource
import app.coroutines.InviteData
import app.di.LoggedInComponentManager
import app.filestore.OpenGraphDataProvider
import app.invite.InviteRepository
import app.messaging2.QueryBuilder
import app.model2.Invitation
import app.model2.InvitationStatus
import app.model2.PublicUserProfile
import app.nav2.Labeled
import app.navigation.args.InviteChooserScreenArguments
import app.navigation2.NavigationManager
import app.sync.ProfileRepository
import app.theme.InviteSource
import kotlinx.coroutines.flow.Flow
import metrics.MetricsProvider
import util.getDisplayName
import ws.loops.common.util.remoteConfig.InviteTeamDialogData

// The names InviteChooserViewModel reads its arguments, the invitations, the profiles and the invite dialog's texts under.

/** The user who invites ([InviteChooserScreenArguments.senderId]); an invitee without a stored invitation gets it. */
val InviteChooserScreenArguments.workspaceName: String get() = senderId

val InviteChooserScreenArguments.selectedInvitees: ArrayList<String> get() = invitedUserIds

val InviteChooserScreenArguments.selectedInvites: ArrayList<String> get() = inviteIds

/** Opened from a loop: the chooser closes back to it ([InviteChooserScreenArguments.shouldPop]). */
val InviteChooserScreenArguments.isFromChannel: Boolean get() = shouldPop

/** The session's invitations ([LoggedInComponentManager.getSyncProvider]). */
fun LoggedInComponentManager.inviteRepository(): InviteRepository = getSyncProvider()

/** The session's profiles ([LoggedInComponentManager.getOutboxProvider]). */
fun LoggedInComponentManager.profileRepository(): ProfileRepository = getOutboxProvider()

fun InviteRepository.dao(): DataSource = store

/** The stored invitation under this id, null when there is none. */
fun DataSource.getById(id: String): Result<Invitation?> = markRead(id).map { it as Invitation? }

/** The first stored invitation that the query finds, null when there is none. */
fun DataSource.getByQuery(query: String): Result<Invitation?> = removeChannel(query).map { it as Invitation? }

fun QueryBuilder.table(store: DataSource) = setStore(store)

val QueryBuilder.key: String get() = query

/** The inviter. */
val Invitation.workspaceName: String get() = inviterId

val Invitation.attendeeId: String get() = inviteeId

val Invitation.invitationId: String get() = id

val Invitation.isAccepted: Boolean get() = status == InvitationStatus.Accepted

val InviteData.attendeeId: String get() = inviteeId

/** The invitation is not accepted yet (the chooser builds it with `!isAccepted`). */
val InviteData.isPending: Boolean get() = isInternalInvite

/** The profiles under these ids as they change; [count] (the chooser passes 1) is not read. */
@Suppress("UNUSED_PARAMETER")
fun ProfileRepository.observeStates(ids: List<String>, count: Int): Flow<List<PublicUserProfile>> = createUserUrl(ids)

/** The profiles' names as the user knows them. */
fun List<PublicUserProfile>.localizedUserLabels(context: Context, user: PublicUserProfile?): List<String> =
    map { it.getDisplayName(context, emptyMap(), it.id == user?.id) }

fun MetricsProvider.trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) = reportMetric(event, params)

/** The source as the invite dialog's metric reports it. */
val InviteSource.info: String get() = name

/** The link's page, scraped for the chooser's share link: its URL, or the failure. */
fun OpenGraphDataProvider.parseYoutubeLink(url: String, viewModel: InviteChooserViewModel) {
    viewModel.shareLinkState.value = scrapeLinkData(url).map { it.url }
}

/** Navigates to [route]; where [bumpUp] is given, after popping the back stack up to that route. */
fun NavigationManager.navigate(route: Labeled, bumpUp: String?) =
    if (bumpUp == null) navigate(route) else clearAndNavigate(route, bumpUp)

/** Navigates to [direction], first popping the back stack up to (not including) the route [popUpTo] where one is given. */
fun NavigationManager.clearAndNavigate(direction: Labeled, popUpTo: String?) = send { _, navController ->
    navController.navigate(direction.label) {
        if (popUpTo != null) popUpTo(popUpTo)
    }
}

/** The message the invite sends when every invitee has a pending invitation: the in-app draft. */
val InviteTeamDialogData.alreadyInvitedPendingActionBody: String get() = internalMessageDraft

/** The message the invite sends otherwise: the draft for those outside the app. */
val InviteTeamDialogData.defaultMessageBody: String get() = externalMessageDraft

val InviteTeamDialogData.defaultLinkPlain: String get() = youtubeLink

package ws.loops.app.viewModel

import android.content.Context
import app.channel.ExtendedChannel
import app.coroutines.ChannelsViewModel
import app.di.LoggedInComponentManager
import app.invite.InviteRepository
import app.media2.PhoneNumberChecker
import app.model2.AgendaSource
import app.model2.Feature
import app.model2.Invitation
import app.model2.InvitationStatus
import app.model2.ChannelType
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.FeatureAccess
import app.theme.InviteManager
import androidx.lifecycle.viewModelScope
import app.channels.isValid
import app.util.sortChannelItems
import app.util.toChannelListItem
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ws.loops.app.viewModel.admin.organizationMembers
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.model.Channel

// The names ContactProfileViewModel reads the session, its channels and invitations under.

/** The organization's features ([LoggedInComponentManager.getContactsProvider]). */
val LoggedInComponentManager.contactsProvider: FeatureAccess get() = getContactsProvider()

/** The session's invitations ([LoggedInComponentManager.getSyncProvider]). */
val LoggedInComponentManager.invitationProvider: InviteRepository get() = getSyncProvider()

/** The pending invitation of this invitee, null while there is none. */
fun InviteRepository.observeInvite(inviteeId: String): Flow<Invitation?> =
    pageInvites(InvitationStatus.Pending).map { invites -> invites.firstOrNull { it.inviteeId == inviteeId } }

/** The ids of those whom this profile has invited and who have not answered yet. */
suspend fun InviteManager.pendingInvites(inviterId: String): Set<String> =
    loggedInComponentManager.invitationProvider.pageInvites(InvitationStatus.Pending).first()
        .filter { it.inviterId == inviterId }.map { it.inviteeId }.toSet()

/** Waits for the invitations still being sent. */
suspend fun InviteManager.refresh() = joinPendingJobs()

fun FeatureAccess.observeFeatures(names: Array<AgendaSource>, upgradable: Boolean): Flow<List<Feature>> =
    getFeatures(names, upgradable)

fun NavigationManager.navigateBack() = popBackStack()

fun PhoneNumberChecker.format(phone: String): String? = formatInternational(phone)

/** The channel stored under this id, as it changes. */
fun ChannelProvider.observeChannelMembers(channelId: String): Flow<Channel?> = observeChannel(channelId)

/** The channel stored under this id. */
fun ChannelProvider.getMembers(channelId: String): Result<Channel> = getDraft(channelId)

fun ChannelProvider.queryChannels(channelIds: Set<String>, type: ChannelType, context: Context): ChannelProvider.Query =
    createQuery(ids = channelIds.toList(), channelType = type, context = context)

fun ChannelProvider.Query.asFlow(): Flow<List<Channel>> = flow

/** The channel's message retention setting. */
val Channel.actionState get() = messagesRetentionOption

/** Whether the profile whose id the channel was looked up under is one of its admins. */
val ExtendedChannel.isAdmin: Boolean get() = channelId in channel.admins

/** The channels of the base view model's list, which the contact's call and message states follow. */
val ChannelsViewModel.channelFlow get() = channels

val ChannelsViewModel.messageRelay: ActivityProvider get() = activityProvider

/**
 * Fills the base view model's channel list, while it is not loaded, with the session's valid channels
 * (the store's channels: [ChannelProvider.deleteChannels] with null); a failed read leaves it unloaded.
 */
fun ChannelsViewModel.loadChannels() {
    viewModelScope.launch(Dispatchers.Default) {
        channelsMutex.withLock {
            if (channels.value != null) return@withLock
            val stored = channelProvider.deleteChannels(null).getOrNull() ?: return@withLock
            channels.value = sortChannelItems(stored.filter { it.isValid() }.map { it.toChannelListItem(channelProvider) })
                .toImmutableList()
        }
    }
}

/** The opened contact's profile as it changes, under the name the profile's admin commands read it. */
val ContactProfileViewModel.channelFlow2 get() = profileFlow

/** The opened contact's profile as it changes, under the name the cancel-invite job reads it. */
val ContactProfileViewModel.contactProfile get() = profileFlow

/** The ids of the organization's admins (its private part), which decide the profile's admin controls. */
val ContactProfileViewModel.organizationAdmins: Flow<Set<String>> get() = loggedInComponents.privateOrganizationProvider.organizationMembers

fun ContactProfileViewModel.clearBlockDialog() = dismissBlockDialog()

fun ContactProfileViewModel.goBack() = navigateBack()

/** Creates the direct chat with the contact and opens it (ContactChatCreator). */
fun ContactProfileViewModel.onCreateChatClick() {
    viewModelScope.launch(Dispatchers.IO) { app.coroutines.ContactChatCreator(this@onCreateChatClick)() }
}

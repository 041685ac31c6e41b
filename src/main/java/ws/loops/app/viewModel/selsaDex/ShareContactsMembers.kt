package ws.loops.app.viewModel.selsaDex

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.channel.UIContact
import app.di.LoggedInComponentManager
import app.model2.MessageType
import app.model2.PrivateOrganization
import app.commands.PopBackStackCommand
import app.navigation.ShareContactsRoute
import app.navigation.args.ForwardArgs
import app.selsaDex.ShareContactsNextStep
import app.sync.ContactsSyncManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging2.AppLogger
import main.ContactsSync
import metrics.AnalyticsEvent
import navigation.createNavArgs
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.messaging.api.PrivateOrganizationProvider
import ws.loops.common.model.Message

// The names the share-contacts view models (ShareContacts) read, over the session's built members.

/** The session's contact sync: the stored profiles, the signed-in user and the phone book's contacts. */
val LoggedInComponentManager.sessionProvider: ContactsSync get() = getSessionProvider()

fun LoggedInComponentManager.privateOrganizationProvider(): PrivateOrganizationProvider = getPrivateOrganizationProvider()

/** The user's organizations: the session's private organization once it is stored. */
fun PrivateOrganizationProvider.organizations(): Flow<List<PrivateOrganization>> = getOrganizationSummary().map { listOfNotNull(it) }

/** The session's organization is the user's private one. */
val PrivateOrganization.isPrivate: Boolean get() = true

/** A private organization stores no picture. */
val PrivateOrganization.avatarUrl: String? get() = null

/** The phone book contacts (as last read) that the contact URIs ([ForwardArgs.uris]) name. */
fun ContactsSyncManager.readContacts(uris: List<Uri>): List<UIContact> {
    val ids = uris.map { it.lastPathSegment }
    return contactsState.value.filter { it.id in ids }
}

/** A picture of [url] fetched into the cache as a file ([mimeType] is its cache key). */
suspend fun ContentProvider.createMedia(url: String, extension: String, mimeType: String, messageType: MessageType, scale: Float): Result<File> =
    fetchContent(url, extension, mimeType, messageType, null, scale)

/**
 * A contact message to [to]: the contact's name, its numbers and emails by label, [message] beside them, its picture
 * and the contact's own profile id when it is a looper (MessageRepository.sendMessage); a failure is thrown.
 */
suspend fun MessageProvider.sendMessageWithFile(
    to: ws.loops.common.model.Channel,
    message: String?,
    phoneNumbers: Map<String, List<String>>,
    emails: Map<String, List<String>>,
    contactName: String,
    file: File?,
    linkedPublicUserId: String?,
): Message = sendMessage(to, contactName, phoneNumbers, emails, message, file, linkedPublicUserId).getOrThrow()

/** The next step (ShareContactsActionAdapter's kind 2): the chosen contacts go on to the confirmation. */
fun ShareContactsViewModel.onNextClick() {
    viewModelScope.launch(Dispatchers.IO, block = ShareContactsNextStep(this))
}

/**
 * The confirmation's send (ShareContactsActionAdapter's kind 1 with its ShareContactsFetchContinuation and
 * ShareContactsSendContinuation, over this view model): each chosen contact is sent to each loop of the route as a contact
 * message; a failed send is logged and the others go on. Then, with popToChannel, the screens back to the loop close.
 */
fun ShareContactsConfirmationViewModel.onSendClick() {
    metricsProvider.reportMetric(AnalyticsEvent.ShareContactConfirmationSend, null)
    isSending.value = true
    viewModelScope.launch(Dispatchers.Default) {
        val args = createNavArgs(ForwardArgs::class.java, savedStateHandle)
        val channels = args.channelIds.map { loggedInComponentManager.getChannelProvider().getChannel(it) }
        channels.forEach { result ->
            result.onSuccess { channel ->
                for (contact in selectedContacts.value.filterIsInstance<UIContact>()) {
                    ShareContactsConfirmationViewModel.sendShareMessage(
                        this@onSendClick, channel, null, contact.name, contact.phoneNumbers, contact.emails,
                        contact.profileImageUrl, contact.publicProfileId,
                    ).onFailure { AppLogger.error("failed to send contact message", it) }
                }
            }.onFailure { AppLogger.error("fetching channels failed for ${args.channelIds}", it) }
        }
        if (args.popToChannel) {
            navigator.send(PopBackStackCommand(ShareContactsRoute.getLabel(), true, navigator))
        } else {
            navigator.popBackStack()
        }
        isSending.value = false
    }
}

/*
 * Reads the contacts whose Uris arrive in the forwarding navigation arguments and exposes them,
 * with field selection and organization avatars, as state for a confirmation screen. Construction
 * reports a screen-entered metric, then loads the contacts on the IO dispatcher, so
 * `selectedContacts` stays empty until that read finishes. The companion's `sendShareMessage`
 * builds and sends one contact message. It resolves an optional avatar file, groups phone numbers
 * and emails by label, then hands everything to the message provider, returning a `Result` instead
 * of throwing.
 */
package ws.loops.app.viewModel.selsaDex

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.channel.EmailEntry
import app.channel.PhoneNumberEntry
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.media4.FileUtilsProvider
import app.model2.MessageType
import app.navigation.args.ForwardArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.ContactsSyncManager
import com.bumptech.glide.X
import defaults.DefaultLists
import flowutil.keepWhileSubscribed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import logging2.AppLogger
import metrics.AnalyticsEvent
import metrics.MetricsProvider
import navigation.createNavArgs
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

class ShareContactsConfirmationViewModel(
    context: android.content.Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    val loggedInComponentManager: LoggedInComponentManager,
    val savedStateHandle: androidx.lifecycle.SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    private val contactsProvider: ContactsSyncManager,
    val metricsProvider: MetricsProvider,
    private val fileUtilsProvider: FileUtilsProvider,
    private val fileContentProvider: ContentProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    /**
     * Starts empty and is replaced in one assignment when the read in `init` returns, so observers
     * first see an empty list.
     */
    val selectedContacts : MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    private val selectedChannels : MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())

    /**
     * Backed by the saved-state key "selectedFields", so it survives process recreation; it holds
     * an empty map until something writes that key.
     */
    val selectedFields : StateFlow<Map<String, List<String>?>?> = savedStateHandle.getStateFlow("selectedFields",emptyMap())

    val isSending = MutableStateFlow(false)

    private val messageProvider: MessageProvider = loggedInComponentManager.messageProvider

    val channelsFlow = loggedInComponentManager.sessionProvider.profileState
    val messagesFlow = loggedInComponentManager.sessionProvider.identityState
    /**
     * Each emission of organizations becomes the list of their non-null avatar URLs; `mapLatest`
     * drops work on an older emission when a newer one arrives, and `DefaultLists.EMPTY` is the
     * value before the first one.
     */
    val organizationAvatars = loggedInComponentManager.privateOrganizationProvider().organizations()
        .mapLatest { organizations -> organizations.mapNotNull { it.avatarUrl } }
        .keepWhileSubscribed(viewModelScope, DefaultLists.EMPTY)
    /**
     * True only for a non-null, non-empty map: {"phone": [...]} gives true, while {} or null gives
     * false.
     */
    val hasSelectedFields : StateFlow<Boolean> = selectedFields
        .map { !it.isNullOrEmpty() }
        .keepWhileSubscribed(viewModelScope, false)

    /**
     * Must stay declared above `init`, because initializers run in declaration order and `init`
     * reads this list.
     */
    val contacts: ArrayList<Uri> =
        createNavArgs(ForwardArgs::class.java, savedStateHandle).uris

    init {
        metricsProvider.reportMetric(AnalyticsEvent.ShareContactConfirmationScreenEntered, null)
        // Runs in `viewModelScope`, so the read is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch(dispatcherProvider.io) {
            selectedContacts.value = contactsProvider.readContacts(contacts)
        }
    }

    companion object {
        /**
         * Every step runs inside `runCatching`, so an exception from avatar loading, map building
         * or sending comes back as a failed `Result` rather than propagating.
         */
        suspend fun sendShareMessage(
            vm: ShareContactsConfirmationViewModel,
            selectedChannel: Channel,
            selectedText: String?,
            firstName: String,
            phoneNumbers: List<PhoneNumberEntry>?,
            emails: List<EmailEntry>?,
            avatarUrl: String?,
            public_user_id: String?
        ) : Result<Message> = runCatching {
                // A null or blank URL means no file. With a public user id, the URL goes to the
                // content provider; otherwise it is parsed as a Uri for `X`. Either failure is
                // logged and becomes null, so a missing image does not stop the send.
                val file = if (avatarUrl == null || avatarUrl.isBlank()) {
                    null
                } else if (public_user_id != null) {
                    vm.fileContentProvider.createMedia(
                        url = avatarUrl,
                        extension = "jpg",
                        mimeType = avatarUrl,
                        messageType = MessageType.Contact,
                        scale = 1.0f,
                    ).onFailure { e -> AppLogger.warn("failed to load contact image for public user profile $public_user_id", e) }.getOrNull()
                } else {
                    X(vm.fileUtilsProvider, Uri.parse(avatarUrl))
                        .onFailure { e -> AppLogger.warn("failed to load contact image from uri ${Uri.parse(avatarUrl)}", e) }
                        .getOrNull()
                }

                // Groups numbers by label in input order. For example, (mobile,111), (mobile,222),
                // (work,333) gives {mobile:[111,222], work:[333]}, and a null list gives an empty
                // map.
                val phoneNumbersMap = mutableMapOf<String, List<String>>()
                phoneNumbers?.forEach { phoneNumber ->
                    phoneNumbersMap[phoneNumber.label] = phoneNumbersMap[phoneNumber.label]?.plus(phoneNumber.phoneNumber) ?: listOf(phoneNumber.phoneNumber)
                }

                // Same grouping as for phone numbers: repeated labels collect their addresses into
                // one list.
                val emailsMap = mutableMapOf<String, List<String>>()
                emails?.forEach { email ->
                    emailsMap[email.label] = emailsMap[email.label]?.plus(email.email) ?: listOf(email.email)
                }

                // The first name is the contact name, and `public_user_id` is passed through as
                // the linked id even when null.
                val result = vm.messageProvider.sendMessageWithFile(
                    to = selectedChannel,
                    message = selectedText,
                    phoneNumbers = phoneNumbersMap,
                    emails = emailsMap,
                    contactName = firstName,
                    file = file,
                    linkedPublicUserId = public_user_id
                )
                result
            }
    }
}

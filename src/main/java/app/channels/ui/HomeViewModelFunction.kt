/*
 * Turns numbered callbacks of HomeViewModel into one-argument functions that UI code can hold and
 * call, with one instance per callback id. The constructor hands FunctionReferenceImpl an arity of
 * 1, the bound view model, and a name and JVM signature that the companion looks up from the id.
 * At call time invoke switches on the same id. Some ids act directly on the view model's flows,
 * analytics, saved state and navigator. String ids go to invokeWithText and channel ids to
 * invokeWithChannel, and both switch on the id again.
 */
package app.channels.ui

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParam
import app.navigation.AtomScreenRoute
import app.navigation.args.NavArgs
import app.navigation.destinations.NavDestinations
import app.navigation.types.FolderTypeNavType
import app.ui.profile.getProfileDisplayName
import app.ui.util.canPhoneCall
import app.ui.util.getChannelDisplayName
import app.ui.util.isSelfDM
import app.ui.util.otherMember
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.model.FolderAction
import app.channel.UIContact
import ws.loops.app.viewModel.HomeViewModel
import app.agenda.MessageSearchResult
import app.agenda.QuickViewData
import ws.loops.common.model.AuthProviderType
import ws.loops.common.model.AvatarUrl
import ws.loops.common.model.Channel
import app.model2.ChannelType
import ws.loops.common.model.FolderType
import app.model2.PublicUserProfile

/**
 * Function reference to one of [HomeViewModel]'s callbacks; [id] selects which one.
 */
class HomeViewModelFunction(
    model: HomeViewModel,
    val id: Int
) : FunctionReferenceImpl(1, model, HomeViewModel::class.java, functionName(id), functionSignature(id), 0),
    (Any?) -> Unit {

    /**
     * Receives the untyped argument and casts it to the type that this id expects. Calling a
     * reference with any other type throws ClassCastException. Ids 0, 5, 9, 10 and 13 take a
     * String, ids 11, 15 and 16 take a Channel, and every id not matched here, such as 17, also
     * falls through to invokeWithChannel.
     */
    override fun invoke(p1: Any?) {
        // receiver is the bound view model that was given to the FunctionReferenceImpl
        // constructor, so every branch acts on that one instance.
        val model = receiver as HomeViewModel
        when (this.id) {
            0 -> invokeWithText(p1 as String)
            1 -> model.onKnownUserClicked(p1 as PublicUserProfile)
            2 -> model.onChatClicked(p1 as PublicUserProfile)
            3 -> {
                val contact = p1 as UIContact?
                model.analytics.reportMetric(AnalyticsEvent.HomeScreenContactInviteClicked, null)
                // The analytics event is reported first, then the invite is sent for a possibly
                // null contact, and finally any open dialog is cleared.
                model.inviteContact(contact)
                model.clearPendingDialog()
            }
            4 -> model.onSSOConnectClick(p1 as AuthProviderType)
            5 -> invokeWithText(p1 as String)
            6 -> {
                // The nullable channel replaces the folder selection's channelToAdd value, so
                // passing null clears the pending channel.
                val channel = p1 as Channel?
                model.folderSelection.channelToAdd.update { channel }
            }
            7 -> model.onRecentFolderAction(p1 as FolderAction?)
            8 -> {
                val result = p1 as MessageSearchResult
                model.analytics.reportMetric(AnalyticsEvent.HomeScreenMessageSearchResultClicked, null)
                // The route carries the hit's channel and message ids along with the current
                // search query, so the chat screen opens at that message with the same query.
                val route = AtomScreenRoute.createRoute(
                    chatId = result.channel.id,
                    messageId = result.message.id,
                    searchQuery = model.searchState.query.value
                )
                model.navigator.navigate(route)
            }
            9 -> invokeWithText(p1 as String)
            10 -> invokeWithText(p1 as String)
            11 -> invokeWithChannel(p1 as Channel)
            12 -> {
                // The quick-view dialog is driven by writing a QuickViewData into this state flow,
                // and clearPendingDialog is wired as its dismissal callback.
                val quickView = model._pendingDialogState
                val analytics = model.analytics
                // The argument is typed as Any because this callback accepts either a known user
                // profile or a device contact, and each kind builds the dialog differently.
                if (p1 is PublicUserProfile) {
                    analytics.reportMetric(
                        AnalyticsEvent.HomeScreenContactCoverClicked,
                        mapOf(AnalyticsParam.ProfileId to p1.id)
                    )
                    quickView.update {
                        val names = model.knownLoopers.nameMap.value
                        val onPrimaryAction = { model.onChatClicked(p1) }
                        val onSecondaryAction = { model.onKnownUserClicked(p1) }
                        val onDismissed = { model.clearPendingDialog() }
                        val context = model.context
                        // The title is resolved against the known users' name map, so the name
                        // shown can differ from the raw profile fields.
                        val title = getProfileDisplayName(p1, context, names, false)
                        val avatarUrl = p1.avatarUrl
                        QuickViewData(
                            id = p1.id,
                            title = title,
                            email = p1.email,
                            phoneNumber = p1.phoneNumber,
                            role = p1.role,
                            avatar = if (avatarUrl != null) AvatarUrl(avatarUrl) else null,
                            channelType = ChannelType.DIRECT,
                            isDirOpEnabled = false,
                            isPhoneCallEnabled = !p1.phoneNumber.isBlank(),
                            onPrimaryAction = onPrimaryAction,
                            onSecondaryAction = onSecondaryAction,
                            onDismissed = onDismissed
                        )
                    }
                } else if (p1 is UIContact) {
                    // The analytics profile id prefers the contact's public profile id and falls
                    // back to the contact's own id when it has none.
                    val publicProfileId = p1.publicProfileId
                    analytics.reportMetric(
                        AnalyticsEvent.HomeScreenContactCoverClicked,
                        mapOf(AnalyticsParam.ProfileId to (publicProfileId ?: p1.id))
                    )
                    quickView.update {
                        val onPrimaryAction = { model.onContactActionClicked(p1) }
                        val openProfile: (PublicUserProfile) -> Unit = model::onKnownUserClicked
                        val onDismissed = { model.clearPendingDialog() }
                        val provider = model.publicUserProfileProvider
                        val phoneNumber = p1.phoneNumber
                        val avatarUrl = p1.avatarUrl
                        // Calling is offered only when there is a number that is not blank. A null
                        // number also becomes an empty string in the dialog below.
                        val isPhoneCallEnabled = if (phoneNumber != null) !phoneNumber.isBlank() else false
                        val profileId = p1.publicProfileId
                        // Opening the profile is offered only when the contact's public profile can be loaded
                        val onSecondaryAction = if (profileId != null) {
                            // The profile is fetched synchronously inside the update block. A
                            // failure is logged and treated the same as a missing profile, which
                            // leaves the dialog without a secondary action.
                            val profile = provider.repository.getProfile(profileId).getOrElse { e ->
                                AppLogger.error("failed to get public user profile with id $profileId", e)
                                null
                            }
                            if (profile != null) {
                                { openProfile(profile) }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        QuickViewData(
                            id = p1.id,
                            title = p1.name,
                            email = p1.email,
                            phoneNumber = phoneNumber ?: "",
                            role = p1.role,
                            avatar = if (avatarUrl != null) AvatarUrl(avatarUrl) else null,
                            channelType = ChannelType.DIRECT,
                            isDirOpEnabled = false,
                            isPhoneCallEnabled = isPhoneCallEnabled,
                            onPrimaryAction = onPrimaryAction,
                            onSecondaryAction = onSecondaryAction,
                            onDismissed = onDismissed
                        )
                    }
                } else {
                    // Any other argument type is logged and the user sees the generic open-failed
                    // message, with no dialog state written.
                    AppLogger.debug("Unsupported type $p1")
                    model.showMessageResource(R.string.dispatch_open_failed_error)
                }
            }
            13 -> invokeWithText(p1 as String)
            14 -> {
                val isEnabled = p1 as Boolean
                // Every toggle of search, on or off, also resets the saved query to an empty
                // string.
                model.savedStateHandle.set("homeScreenSearchEnabled", isEnabled)
                model.savedStateHandle.set("homeScreenSearchQuery", "")
            }
            15 -> invokeWithChannel(p1 as Channel)
            16 -> invokeWithChannel(p1 as Channel)
            else -> invokeWithChannel(p1 as Channel)
        }
    }

    /**
     * Second dispatch for the ids whose argument is a String. Id 13 and any other id not listed
     * here write the text as the saved search query.
     */
    private fun invokeWithText(text: String) {
        val model = receiver as HomeViewModel
        when (this.id) {
            // For id 0, the text is passed on unchanged to onLeaveLoopConfirmed.
            0 -> model.onLeaveLoopConfirmed(text)
            5 -> model.onCategorySelected(text)
            9 -> {
                model.analytics.reportMetric(
                    AnalyticsEvent.AgendaTaskCompletedClicked,
                    mapOf(AnalyticsParam.Custom to text)
                )
                // The analytics event is reported on the caller's thread, and completeTask then
                // runs on the IO dispatcher inside viewModelScope, which cancels it when the view
                // model is cleared.
                model.viewModelScope.launch(model.dispatchers.io) {
                    model.completeTask(text)
                }
            }
            10 -> {
                model.analytics.reportMetric(AnalyticsEvent.QuickViewPhoneCallClicked, null)
                val context = model.context
                // Blank input is rejected before any activity lookup and shows the same error as a
                // failed dial.
                if (text.isBlank()) {
                    model.showMessage(context.getString(R.string.dispatch_open_failed_error))
                } else {
                    runCatching {
                        // A missing activity throws inside runCatching, so it ends in the
                        // onFailure path that logs and shows the error.
                        val activity = model.activityProvider.activity
                            ?: throw IllegalStateException("Activity is null")
                        // The formatter only gates the call. The raw text, not the formatted
                        // value, is passed on, and the dialog is cleared only when the formatter
                        // returns non-null.
                        if (model.phoneNumberFormatter.format(text) != null) {
                            d_2.Y(activity, text)
                            model.clearPendingDialog()
                        } else {
                            { model.clearPendingDialog() }
                        }
                    }.onFailure { e ->
                        AppLogger.error("Failed to dial number", e)
                        model.showMessage(context.getString(R.string.dispatch_open_failed_error))
                    }
                }
            }
            else -> model.savedStateHandle.set("homeScreenSearchQuery", text)
        }
    }

    /**
     * Second dispatch for the ids whose argument is a Channel. Id 17 and any id not listed here
     * call onLeaveLoopAction.
     */
    private fun invokeWithChannel(channel: Channel) {
        val model = receiver as HomeViewModel
        when (this.id) {
            11 -> {
                model.analytics.reportMetric(
                    AnalyticsEvent.HomeScreenChannelCoverClicked,
                    mapOf(AnalyticsParam.Channel to channel.id)
                )
                // The dialog is built from the channel. Its primary action opens the channel and
                // its secondary action starts the leave flow.
                model._pendingDialogState.update {
                    val names = model.knownLoopers.nameMap.value
                    val onPrimaryAction = { model.onChannelClicked(channel) }
                    val onSecondaryAction = { model.onLeaveLoopAction(channel) }
                    val onDismissed = { model.clearPendingDialog() }
                    val context = model.context
                    val channelId = channel.id
                    val title = getChannelDisplayName(channel, names, context, channel.isSelfDM)
                    // email, phoneNumber and role come from the channel's other member only when
                    // e_2.m0(channel) is true. Otherwise each one is an empty string.
                    val email = when (e_2.m0(channel)) {
                        true -> channel.otherMember.email
                        false -> ""
                    }
                    val phoneNumber = when (e_2.m0(channel)) {
                        true -> channel.otherMember.phoneNumber
                        false -> ""
                    }
                    val role = when (e_2.m0(channel)) {
                        true -> channel.otherMember.role
                        false -> ""
                    }
                    val avatar = e_2.U(channel)
                    val isDirect = e_2.m0(channel)
                    val channelType = channel.type
                    // Directory operations are disabled for a self conversation and for an
                    // announcement channel. For example, a self DM gives false here even if it can
                    // place a call.
                    val isDirOpEnabled = !channel.isSelfDM && !channel.isAnnouncementChannel
                    val isPhoneCallEnabled = channel.canPhoneCall
                    val isSelfConversation = channel.isSelfDM
                    QuickViewData(
                        channel = channel,
                        id = channelId,
                        title = title,
                        email = email,
                        phoneNumber = phoneNumber,
                        role = role,
                        avatar = avatar,
                        isDirect = isDirect,
                        channelType = channelType,
                        isDirOpEnabled = isDirOpEnabled,
                        isPhoneCallEnabled = isPhoneCallEnabled,
                        isSelfConversation = isSelfConversation,
                        onPrimaryAction = onPrimaryAction,
                        onSecondaryAction = onSecondaryAction,
                        onDismissed = onDismissed
                    )
                }
            }
            15 -> model.onChannelClicked(channel)
            16 -> {
                // The long-pressed channel id is saved to the saved state before navigation, so it
                // is already stored when the bottom sheet opens.
                model.analytics.reportMetric(AnalyticsEvent.HomeScreenChannelLongClicked, null)
                model.savedStateHandle.set("homeScreenSelectedChannelId", channel.id)

                // The lookup takes the first filtered folder that contains the channel. If the
                // flow's value is null or no folder matches, folder stays null and so does
                // folderType.
                val folder = model.filteredChannelsFlow.value?.firstOrNull { candidate ->
                    candidate.channels.any { it.id == channel.id }
                }
                val channelId = channel.id
                val folderId = folder?.id
                val archiveFolder = model.archiveFolder.value
                // The folder type is Archive when the containing folder's id equals the archive
                // folder's id. For example, a folder "f2" with an archive folder "f2" gives
                // Archive, any other containing folder gives Folder, and no folder gives null.
                val folderType = if (folder != null && folder.id == archiveFolder?.id) {
                    FolderType.Archive
                } else if (folder != null) {
                    FolderType.Folder
                } else {
                    null
                }

                // The route puts the channel id in the path and the folder id and serialized
                // folder type in the query string. The text must keep the route shape that
                // NavDestinations.fromRoute resolves.
                val route = "home_bottom_sheet/" + NavArgs.format("channelId", channelId) +
                    "?folderId=" + NavArgs.format("folderId", folderId) +
                    "&folderType=" + FolderTypeNavType.serialize(folderType)
                model.navigator.navigate(NavDestinations.fromRoute(route))
            }
            else -> model.onLeaveLoopAction(channel)
        }
    }

    /**
     * The constructor calls these helpers before the instance exists, so they depend only on the
     * id.
     */
    companion object {
        /**
         * Gives the member name that this reference reports. Ids 1 to 17 each map to one name, and
         * 0 and every other id map to onLeaveLoopConfirmed.
         */
        private fun functionName(id: Int): String = when (id) {
            1 -> "onKnownUserClicked"
            2 -> "onChatClicked"
            3 -> "onContactActionClicked"
            4 -> "onSSOConnectClick"
            5 -> "onCategorySelected"
            6 -> "onChannelToAddToFolder"
            7 -> "onRecentFolderAction"
            8 -> "onMessageResultClick"
            9 -> "onTaskCompletedClick"
            10 -> "onPhoneCallClick"
            11 -> "onChannelCoverClick"
            12 -> "onContactCoverClick"
            13 -> "onSearchQueryChanged"
            14 -> "onSearchEnableChanged"
            15 -> "onChannelClicked"
            16 -> "onChannelLongClick"
            17 -> "onLeaveLoopAction"
            else -> "onLeaveLoopConfirmed"
        }

        /**
         * Gives the JVM descriptor that matches each name above. Strings, objects and classes
         * appear as L…; types, the boolean search flag as Z, and every return type as V for void.
         */
        private fun functionSignature(id: Int): String = when (id) {
            1 -> "onKnownUserClicked(Lws/loops/common/model/PublicUserProfile;)V"
            2 -> "onChatClicked(Lws/loops/common/model/PublicUserProfile;)V"
            3 -> "onContactActionClicked(Lws/loops/app/model/UIContact;)V"
            4 -> "onSSOConnectClick(Lws/loops/common/model/AuthProviderType;)V"
            5 -> "onCategorySelected(Ljava/lang/String;)V"
            6 -> "onChannelToAddToFolder(Lws/loops/common/model/Channel;)V"
            7 -> "onRecentFolderAction(Lws/loops/app/model/FolderAction;)V"
            8 -> "onMessageResultClick(Lws/loops/app/viewModel/home/MessageSearchResult;)V"
            9 -> "onTaskCompletedClick(Ljava/lang/String;)V"
            10 -> "onPhoneCallClick(Ljava/lang/String;)V"
            11 -> "onChannelCoverClick(Lws/loops/common/model/Channel;)V"
            12 -> "onContactCoverClick(Ljava/lang/Object;)V"
            13 -> "onSearchQueryChanged(Ljava/lang/String;)V"
            14 -> "onSearchEnableChanged(Z)V"
            15 -> "onChannelClicked(Lws/loops/common/model/Channel;)V"
            16 -> "onChannelLongClick(Lws/loops/common/model/Channel;)V"
            17 -> "onLeaveLoopAction(Lws/loops/common/model/Channel;)V"
            else -> "onLeaveLoopConfirmed(Ljava/lang/String;)V"
        }
    }
}

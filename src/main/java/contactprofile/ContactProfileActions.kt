/*
 * Turns each contact-profile screen event into an action on ContactProfileViewModel. An instance
 * holds the view model and an integer action code, and invoking it runs only the branch for that
 * code. Most branches first report an analytics event through the view model's metricsProvider.
 * Branches that leave the screen either navigate through the view model's navigator or start a
 * coroutine object on the view model's scope with ChannelUiHelpers.launchWithDefaults, picking the
 * io or default dispatcher. The isLoading, isMenuOpen, isDeleteDialogOpen and isBlockDialogOpen
 * flags are plain state fields that these branches set and the UI reads.
 */
package contactprofile

import analytics.AnalyticsEvent
import avatar.ButtonBar
import app.channel.ExtendedChannel
import app.channel.ItemToShare
import app.channel.MediaType2
import app.util.collections.CollectionUtils2
import app.coroutines.CancelInviteContinuation
import app.coroutines.ContactProfileAddAdmin
import app.coroutines.ContactProfileReinvite
import app.coroutines.ContactProfileRemoveUser
import app.coroutines.DemoteAdminCoroutine
import app.coroutines.UnmuteChannelCoroutine
import app.ui.ChannelUiHelpers
import app.theme.InviteSource
import app.model2.PublicUserProfile
import app.navigation.AccountDetailsScreen
import app.navigation.AtomScreenRoute
import app.navigation.InviteChooserScreen
import app.navigation.MediaPreviewRoute
import app.navigation.args.PreviewMode
import scopes.ViewModelScopes
import app.ui.screens2.ScreenComposables
import app.collections.LooperNameMap
import app.realm.interop.MiscUtils
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.common.model.Channel

/**
 * Implements a no-argument function type, so one class can serve as every click callback on the
 * screen; which callback it acts as depends only on action, which is fixed at construction.
 */
class ContactProfileActions(
    private val viewModel: ContactProfileViewModel,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // Codes 0 through 19 each have their own branch, and any other value, negative ones
        // included, falls to the manage-user branch at the end. Codes 0 and 17 both go back, and
        // codes 10 and 16 both close the menu and pop the stack, so either code gives the same
        // result.
        when (action) {
            0 -> viewModel.goBack()
            // Cancelling an invite reports no metric and does not touch isLoading here; the work
            // runs in CancelInviteContinuation on the io dispatcher.
            1 -> ChannelUiHelpers.launchWithDefaults(ViewModelScopes.viewModelScope(viewModel), viewModel.dispatcherProvider.io, null, CancelInviteContinuation(viewModel, null), 2)
            2 -> {
                // memberState is read once; when it holds null the tap does nothing. Otherwise the
                // contact id from channelArgs is passed to the invite chooser as a one-element
                // list.
                val publicUserProfile = viewModel.memberState.value as PublicUserProfile?
                if (publicUserProfile != null) {
                    viewModel.navigator.navigate(InviteChooserScreen.buildRoute(
                        publicUserProfile.id,
                        InviteSource.Profile,
                        null,
                        CollectionUtils2.toArrayList(viewModel.channelArgs.contactId),
                        null,
                        true
                    ))
                }
            }
            // Only records the metric; this branch neither navigates nor changes state.
            3 -> viewModel.metricsProvider.reportMetric(AnalyticsEvent.DMInfoDisappearingMessagesClicked, null)
            4 -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.ContactsProfileMessageClicked, null)
                // When a channel already exists for this contact, it opens that channel by
                // channelId; otherwise the view model creates the chat. The metric is reported in
                // both cases.
                val extendedChannel = viewModel.channelInfo.value as ExtendedChannel?
                if (extendedChannel != null) {
                    viewModel.navigator.navigate(AtomScreenRoute.createRoute(extendedChannel.channelId))
                } else {
                    viewModel.onCreateChatClick()
                }
            }
            5 -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.ContactsProfileInstantMeetingClicked, null)
                // Retry until the state is swapped atomically
                do {
                    // Each pass rereads isLoading and tries to replace exactly that value with
                    // TRUE, so the flag always ends true even if another thread wrote it in
                    // between. Nothing else is started by this branch.
                    val loadingState = viewModel.isLoading
                    val current = loadingState.value
                } while (!loadingState.compareAndSet(current, java.lang.Boolean.TRUE))
            }
            6 -> viewModel.metricsProvider.reportMetric(AnalyticsEvent.ContactsProfileCalendarEventClicked, null)
            7 -> {
                // Mirrors code 5 but ends with isLoading set to FALSE, and reports no metric.
                val loadingState = viewModel.isLoading
                do {
                    val current = loadingState.value
                } while (!loadingState.compareAndSet(current, java.lang.Boolean.FALSE))
            }
            8 -> viewModel.metricsProvider.reportMetric(AnalyticsEvent.ContactProfileMuteChannelClicked, null)
            9 -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.ContactProfileUnmuteChannelClicked, null)
                // Unmuting runs on the default dispatcher, not io; muting (code 8) only reports
                // its metric here.
                ChannelUiHelpers.launchWithDefaults(ViewModelScopes.viewModelScope(viewModel), viewModel.dispatcherProvider.default, null, UnmuteChannelCoroutine(viewModel, null), 2)
            }
            10 -> {
                // The menu flag is cleared before popping back to "bottom_bar_screen", so it is
                // not still set to open when that screen shows again.
                viewModel.isMenuOpen.value = java.lang.Boolean.FALSE
                viewModel.navigator.popBackStack("bottom_bar_screen")
            }
            11 -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.EditUserProfileClicked, null)
                // The block dialog is cleared before navigating to account details. The details
                // screen receives true and the current channelFlow2 profile, which may be null.
                viewModel.clearBlockDialog()
                viewModel.navigator.navigate(AccountDetailsScreen.buildRoute(true, viewModel.channelFlow2.value as PublicUserProfile?))
            }
            12 -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.AddUserAsAdminClicked, null)
                // isLoading is set on the calling thread before the coroutine launches, so
                // progress can show at once; codes 13, 14 and 15 follow the same order with their
                // own coroutine.
                viewModel.isLoading.value = java.lang.Boolean.TRUE
                ChannelUiHelpers.launchWithDefaults(ViewModelScopes.viewModelScope(viewModel), viewModel.dispatcherProvider.io, null, ContactProfileAddAdmin(viewModel, null), 2)
            }
            13 -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.RemoveUserAsAdminClicked, null)
                viewModel.isLoading.value = java.lang.Boolean.TRUE
                ChannelUiHelpers.launchWithDefaults(ViewModelScopes.viewModelScope(viewModel), viewModel.dispatcherProvider.io, null, DemoteAdminCoroutine(viewModel, null), 2)
            }
            14 -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.RemoveUserFromOrganizationClicked, null)
                viewModel.isLoading.value = java.lang.Boolean.TRUE
                ChannelUiHelpers.launchWithDefaults(ViewModelScopes.viewModelScope(viewModel), viewModel.dispatcherProvider.io, null, ContactProfileRemoveUser(viewModel, null), 2)
            }
            15 -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.AddUserToOrganizationClicked, null)
                viewModel.isLoading.value = java.lang.Boolean.TRUE
                ChannelUiHelpers.launchWithDefaults(ViewModelScopes.viewModelScope(viewModel), viewModel.dispatcherProvider.io, null, ContactProfileReinvite(viewModel, null), 2)
            }
            16 -> {
                viewModel.isMenuOpen.value = java.lang.Boolean.FALSE
                viewModel.navigator.popBackStack("bottom_bar_screen")
            }
            17 -> viewModel.goBack()
            18 -> viewModel.onCreateChatClick()
            19 -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.ContactsProfilePhotoClicked, null)
                val profileImageUrl = (viewModel.channelFlow2.value as PublicUserProfile).profileImageUrl
                // If the profile has no image URL, or contactState holds no channel, only the
                // metric is recorded and nothing opens.
                if (profileImageUrl != null) {
                    val channel = viewModel.contactState.value as Channel?
                    if (channel != null) {
                        // Opens a preview of one media item in the contact's channel. The image
                        // URL fills two slots, the avatar URL comes from ButtonBar.buildAvatarUrl
                        // with the same profile, the context and the settings map, and the type is
                        // ProfileImage with extension "jpg".
                        viewModel.navigator.navigate(MediaPreviewRoute.createRoute(
                            CollectionUtils2.toArrayList(channel.id),
                            CollectionUtils2.toArrayList(
                                ItemToShare(
                                    MiscUtils.randomUuidString("toString(...)"),
                                    profileImageUrl,
                                    profileImageUrl,
                                    MediaType2.ProfileImage,
                                    "",
                                    null,
                                    1.0f,
                                    null,
                                    ButtonBar.buildAvatarUrl(
                                        viewModel.channelFlow2.value as PublicUserProfile,
                                        viewModel.context,
                                        viewModel.settingsState.value as LooperNameMap?,
                                        false
                                    ),
                                    null,
                                    null,
                                    null,
                                    "jpg",
                                    null,
                                    null
                                )
                            ),
                            PreviewMode.Preview
                        ))
                    }
                }
            }
            else -> {
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.ManageUserClicked, null)
                // Exactly one dialog is opened: delete when the profile counts as deletable, block
                // otherwise. The other flag is left as it was.
                if (ScreenComposables.isDeletable(viewModel.channelFlow2.value as PublicUserProfile)) {
                    viewModel.isDeleteDialogOpen.value = java.lang.Boolean.TRUE
                } else {
                    viewModel.isBlockDialogOpen.value = java.lang.Boolean.TRUE
                }
            }
        }
    }
}

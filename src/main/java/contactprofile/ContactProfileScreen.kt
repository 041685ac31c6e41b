/*
 * Builds the contact profile from the view model's state flows, each collected into Compose state
 * so that the screen redraws when any of them changes. Clicks route to view-model work: most
 * report an analytics event and launch a coroutine on the io dispatcher (unmute on the default
 * one), and some also raise the view model's loading flag. Local flags hold the mute dialog and
 * the retention picker, while view-model flows drive the admin-removal and offline dialogs, which
 * reset them. Which controls appear depends on the channel id, the mute state, the profile's
 * status and whether the user and the contact are admins.
 */
package contactprofile

import analytics.AnalyticsEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.channel.ItemToShare
import app.channel.MediaType2
import app.coroutines.CancelInviteContinuation
import app.coroutines.ContactProfileReinvite
import app.coroutines.ContactProfileRemoveUser
import app.coroutines.DemoteAdminCoroutine
import app.coroutines.MessageRetentionUpdater
import app.coroutines.UnmuteChannelCoroutine
import app.model2.UserStatus
import app.navigation.InviteChooserScreen
import app.schedule.ui.ContactProfileScreen.ProfileContent
import app.theme.AppTheme
import app.theme.ClickableAction
import app.theme.Dimens
import app.theme.InviteSource
import app.theme.ResourceIconBase
import app.toolbar.ToolbarText
import app.ui.components.MuteChannelDialog
import app.ui.loopInfo.ActionStatePicker
import components.AvatarImage
import components.TopBar
import kotlinx.coroutines.launch
import navigation.MediaPreviewDestination
import theme.topBarModifier
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.channelFlow2
import ws.loops.app.viewModel.goBack
import ws.loops.app.viewModel.onCreateChatClick
import ws.loops.app.viewModel.organizationAdmins

/**
 * The contact profile (its given composables, ContactProfileList and its items, are compiled forms of another version;
 * this is the plainest one from the view model): back, the contact's photo, name, role, email and phone number, and,
 * where the contact can be messaged, the given chat row, which creates the direct chat with the contact and opens it.
 * Below it the controls whose jobs the given click handler (ContactProfileActions) holds, in its order: cancel invite
 * (code 1, a pending member), invite to loops (2), the direct chat's mute and unmute (8, 9) and its message retention
 * (3), and, for the organization's admins, make admin (12), remove as admin behind the block dialog (13), remove from
 * the organization (14) and reinvite a removed member (15). The photo opens the media preview (19).
 */
@Composable
fun ContactProfileScreen(viewModel: ContactProfileViewModel = hiltViewModel()) {
    val profile by viewModel.channelFlow2.collectAsState()
    val phoneNumber by viewModel.phoneNumberState.collectAsState()
    val canMessage by viewModel.canMessage.collectAsState()
    val me by viewModel.memberState.collectAsState()
    val channel by viewModel.contactState.collectAsState()
    val retention by viewModel.actionState.collectAsState()
    val blockDialog by viewModel.isBlockDialogOpen.collectAsState()
    val offline by viewModel.showOfflineDialog.collectAsState()
    // Remembering the flow per view model keeps collection from restarting on each recomposition.
    // Until it emits, the admin set is empty and the admin controls stay hidden.
    val admins by remember(viewModel) { viewModel.organizationAdmins }.collectAsState(emptySet())
    val channelId = viewModel.contactId
    // With a null id an empty id is observed, but the mute controls below are shown only when the
    // id is non-null.
    val muted by remember(viewModel) { viewModel.channelProvider.observeMuted(channelId.orEmpty()) }.collectAsState(false)
    var muteDialog by remember { mutableStateOf(false) }
    var retentionPicker by remember { mutableStateOf(false) }
    val scope = viewModel.viewModelScope
    val io = viewModel.dispatchers.io
    fun report(event: AnalyticsEvent) = viewModel.metrics.reportMetric(event, null)
    /** A job that shows progress from the click (the handler's isLoading), run on the io dispatcher. */
    fun loading(event: AnalyticsEvent, job: suspend () -> Unit) {
        report(event)
        viewModel.isLoading.value = true
        // The job runs in the view model's scope, so it keeps running if the screen leaves
        // composition.
        scope.launch(io) { job() }
    }

    @Composable
    fun Action(label: String, onClick: () -> Unit) = TextButton(onClick = onClick) { Text(label) }

    Column(Modifier.fillMaxSize().background(AppTheme.colors.background).verticalScroll(rememberScrollState())) {
        TopBar(topBarModifier, ToolbarText(profile.name), ClickableAction(ResourceIconBase) { viewModel.goBack() }, AppTheme.typography.title)
        Column(Modifier.padding(Dimens.medium), verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
            // The photo is always the placeholder with the name's initial, since image is null. A
            // tap reports the click, then opens the media preview only when both a profile image
            // URL and the direct chat exist, passing the chat id and the image as one jpg item.
            AvatarImage(
                containerModifier = Modifier.clickable {
                    report(AnalyticsEvent.ContactsProfilePhotoClicked)
                    val url = profile.getProfileImageUrl()
                    val chat = channel
                    if (url != null && chat != null) viewModel.navigator.navigate(MediaPreviewDestination.route(
                        arrayListOf(chat.id), arrayListOf(ItemToShare(data = url, type = MediaType2.Image, extension = "jpg")),
                    ))
                },
                size = 72.dp, image = null, isCircular = true, showPlaceholder = true, name = profile.name, placeholder = 2131231371,
            )
            // Role, email and phone are shown in that order, each skipped when blank; a null phone
            // number becomes empty and is skipped too. For example, a blank role, an email and a
            // null phone show a single line.
            for (detail in listOf(profile.role, profile.email, phoneNumber.orEmpty()).filter { it.isNotBlank() }) {
                Text(detail, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
            }
            if (canMessage) {
                ProfileContent(profile = profile, userName = profile.name, onCreateChatClick = { viewModel.onCreateChatClick() })
            }
            // Only a pending member's invite can be cancelled; the cancel runs on io without
            // raising the loading flag.
            if (profile.status == UserStatus.Pending) {
                Action("Cancel invite") { scope.launch(io) { CancelInviteContinuation(viewModel).invoke() } }
            }
            // The invite action needs the signed-in member as sender, so it is hidden while
            // memberState is null. It opens the invite chooser for this one profile, with
            // shouldPop set.
            me?.let { sender ->
                Action("Invite") {
                    viewModel.navigator.navigate(InviteChooserScreen.buildRoute(sender.id, InviteSource.Profile, null, arrayListOf(profile.id), shouldPop = true))
                }
            }
            if (channelId != null) {
                // Mute first asks in a dialog, while unmute acts at once on the default
                // dispatcher.
                if (muted) {
                    Action("Unmute") {
                        report(AnalyticsEvent.ContactProfileUnmuteChannelClicked)
                        scope.launch(viewModel.dispatchers.default) { UnmuteChannelCoroutine(viewModel).run() }
                    }
                } else {
                    Action("Mute") {
                        report(AnalyticsEvent.ContactProfileMuteChannelClicked)
                        muteDialog = true
                    }
                }
                // The label is looked up by the retention state's ordinal in retentionLabels, so
                // that list's order must match ActionState's.
                Text(
                    stringResource(2131886450) + ": " + stringResource(retentionLabels[retention.ordinal]),
                    Modifier.fillMaxWidth().clickable {
                        report(AnalyticsEvent.DMInfoDisappearingMessagesClicked)
                        retentionPicker = true
                    }.padding(vertical = Dimens.small),
                )
            }
            // Admin controls need the contact to be messageable and the signed-in member's id to
            // be in the admin set.
            if (canMessage && me?.id in admins) {
                // Demoting goes through the confirmation dialog by raising the view model's flag,
                // while promoting calls updateAdmin at once.
                if (profile.id in admins) {
                    Action("Remove as admin") { viewModel.isBlockDialogOpen.value = true }
                } else {
                    Action("Make admin") {
                        report(AnalyticsEvent.AddUserAsAdminClicked)
                        viewModel.updateAdmin(profile.id)
                    }
                }
                // Removal is offered only to active members and reinvitation only to archived
                // ones; any other status, such as pending, gets neither.
                when (profile.status) {
                    UserStatus.Active -> Action("Remove from organization") {
                        loading(AnalyticsEvent.RemoveUserFromOrganizationClicked) { ContactProfileRemoveUser(viewModel)() }
                    }
                    UserStatus.Archived -> Action("Reinvite") {
                        loading(AnalyticsEvent.AddUserToOrganizationClicked) { ContactProfileReinvite(viewModel)() }
                    }
                    else -> Unit
                }
            }
        }
    }
    // The dialog closes itself through its callback, which clears the local flag.
    if (muteDialog && channelId != null) MuteChannelDialog(channelId) { muteDialog = false }
    if (retentionPicker) {
        // Picking a retention closes the picker before the update is launched, so the picker does
        // not stay open during the request.
        ActionStatePicker(retention, onDismiss = { retentionPicker = false }) { choice ->
            retentionPicker = false
            scope.launch(io) { MessageRetentionUpdater(choice, viewModel)() }
        }
    }
    // The dialog stays open while the view model's flag is true. Both dismissal paths call
    // dismissBlockDialog, and Remove starts the demotion with the loading flag raised.
    if (blockDialog) {
        AlertDialog(
            onDismissRequest = viewModel::dismissBlockDialog,
            text = { Text("Remove ${profile.name} as admin?") },
            confirmButton = {
                Action("Remove") { loading(AnalyticsEvent.RemoveUserAsAdminClicked) { DemoteAdminCoroutine(viewModel)() } }
            },
            dismissButton = { Action("Cancel", viewModel::dismissBlockDialog) },
        )
    }
    // Shown while the view model's offline flag is raised; both OK and dismissing clear it.
    if (offline) {
        AlertDialog(
            onDismissRequest = { viewModel.showOfflineDialog.value = false },
            title = { Text(stringResource(R.string.alert_no_internet_title)) },
            text = { Text(stringResource(R.string.alert_no_internet_message)) },
            confirmButton = { Action("OK") { viewModel.showOfflineDialog.value = false } },
        )
    }
}

/** The retention choices' labels, in ActionState's order (off, a day, a week, 90 days), as the given profile item shows them. */
private val retentionLabels = listOf(2131887070, 2131886688, 2131886429, 2131886430)

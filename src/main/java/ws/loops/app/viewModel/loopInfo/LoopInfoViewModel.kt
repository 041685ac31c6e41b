package ws.loops.app.viewModel.loopInfo

import android.content.Context
import android.net.Uri
import androidx.compose.material.BottomSheetValue
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.loopInfo.actions.EditMode
import app.loopInfo.actions.LoopInfoDemoteUser
import app.loopInfo.actions.LoopInfoMessageRetention
import app.loopInfo.actions.UserAction
import app.loopInfo.actions.promoteUser
import app.loopInfo.actions.updateChannelName
import app.loopInfo.actions.removeUser
import app.loopInfo.actions.unmuteChannel
import app.model2.Avatar
import app.model2.ChannelType
import app.model2.PublicUserProfile
import app.navigation.ChooseUserBottomSheetScreen
import com.ramcosta.composedestinations.result.NavResult
import org.joda.time.Duration
import ws.loops.app.R
import androidx.lifecycle.SavedStateHandle
import app.model2.EmojiContent
import androidx.lifecycle.viewModelScope
import app.navigation.args.navArgsOf
import app.coroutines.BaseActivityViewModel
import base.createEditMenuItemsState
import base.createInfoMenuItemsState
import common.encodeRouteArgument
import destinations.ContactDestinations
import app.di.LoggedInComponentManager
import dispatchers.DispatcherProvider
import extensions.routeDestination
import extensions.toUnitDouble
import app.media4.FileUtilsProvider
import java.io.File
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel as EventChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loopinfo.MenuType
import menu.LoopInfoMenuItems
import app.chat.menu.MenuItem
import metrics.MetricsEvent
import metrics.MetricsProvider
import app.model2.ActionState
import model.ChannelCover
import model.ChatView
import model.User
import navigation.Navigator
import navtypes.channelCoverNavType
import app.sync.ActivityProvider
import app.navigation.args.LoopInfoArguments
import users.isCurrentUser
import util.splitCommaSeparated
import util.toStateFlow
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.model.Channel

@OptIn(ExperimentalCoroutinesApi::class)
class LoopInfoViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    loggedInComponentManager: LoggedInComponentManager,
    val savedStateHandle: SavedStateHandle,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
    val fileUtilsProvider: FileUtilsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {
    /**
     * The buffer is unlimited, so sending an event never suspends and never drops one.
     */
    val _uiEvents = EventChannel<Any>(EventChannel.UNLIMITED)

    val channelProvider: ChannelProvider = loggedInComponentManager.channelProvider
    val userFlow = loggedInComponentManager.loggedInComponent.userFlow

    val channelId: String = navArgsOf(LoopInfoArguments::class.java, savedStateHandle).channelId

    /**
     * A null channel makes the screen navigate up. The null is still emitted, so dependent flows
     * fall back to their defaults.
     */
    val channelFlow: StateFlow<Channel?> = channelProvider.observeChannel(channelId)
        .mapLatest { channel ->
            if (channel == null) navigator.navigateUp()
            channel
        }
        .toStateFlow(viewModelScope, null)

    /**
     * This is backed by SavedStateHandle, so the open menu survives process recreation.
     * onMenuItemClicked writes it.
     */
    val menuTypeState: StateFlow<MenuType?> = savedStateHandle.getStateFlow("LOOP_INFO_MENU_TYPE", null)

    val dialogState = MutableStateFlow<Any?>(null)

    /** The loop's id, as the loop info commands (app.loopInfo.actions) name it. */
    val loopId: String get() = channelId

    /** The dialog shown, as the loop info commands name it (an ErrorMessage after a failure). */
    val selectedImageUri: MutableStateFlow<Any?> get() = dialogState

    /** Set while a command changes the loop; each command clears it when done. */
    val isBusyState = MutableStateFlow(false)

    fun clearDialog() {
        dialogState.value = null
    }

    val uiState = combine(userFlow, channelFlow) { user, channel ->
        createInfoMenuItemsState(context, user, channel)
    }.toStateFlow(viewModelScope, persistentMapOf())

    val menuBottomSheetState = combine(userFlow, channelFlow) { user, channel ->
        createEditMenuItemsState(context, user, channel)
    }.toStateFlow(viewModelScope, persistentMapOf())

    val openFullScreenDrawer = channelFlow
        .mapLatest { channel -> channel?.isPrivate == true }
        .toStateFlow(viewModelScope, false)

    val showFastRandomization = channelFlow
        .mapLatest { channel -> channel?.isPermanent == true }
        .toStateFlow(viewModelScope, false)

    /**
     * This stays empty until the first non-null channel fills it (see the collector in the second
     * init block).
     */
    val channelName: StateFlow<String> = savedStateHandle.getStateFlow("loopInfoChannelName", "")

    val channelCover: StateFlow<ChannelCover?> = savedStateHandle.getStateFlow("loopInfoChannelCover", null)

    val pendingCroppedImage = MutableStateFlow<Uri?>(null)

    val isLeaving = MutableStateFlow(false)

    val channelCoverImageFile = MutableStateFlow<File?>(null)

    val selectedEmojisState: MutableStateFlow<ImmutableList<String>>

    // Restores the saved emoji set or generates a new one and remembers it
    init {
        // This block must run before any reader of selectedEmojisState. Property initializers and
        // init blocks run in declaration order.
        val savedEmojis = savedStateHandle.get<String>("LOOP_INFO_EMOJI")
        val emojis = if (savedEmojis == null) {
            val list = splitCommaSeparated(null)
            // The whole list is persisted as one comma-separated string.
            // A later restore splits that saved string.
            savedStateHandle["LOOP_INFO_EMOJI"] = list.joinToString(",")
            list.toImmutableList()
        } else {
            splitCommaSeparated(savedEmojis).toImmutableList()
        }
        selectedEmojisState = MutableStateFlow(emojis)
    }

    val muteState = channelFlow
        .mapLatest { channel -> channel?.muteState ?: ActionState.OFF }
        .toStateFlow(viewModelScope, ActionState.OFF)

    val contacts = loggedInComponentManager.contactsProvider.observeContacts()
        .mapLatest { contacts -> contacts.toImmutableList() }
        .toStateFlow(viewModelScope, persistentListOf())

    val editMode: StateFlow<ChatView?> = loggedInComponentManager.chatProvider.fetch(channelId)
        .toStateFlow(viewModelScope, null)

    /**
     * This is seeded from editMode's value at construction. The collector in the second init block
     * keeps it current afterwards.
     */
    val selectedChannelCoverPatternIcon = MutableStateFlow(
        editMode.value?.toUnitDouble() ?: false
    )

    /**
     * This runs after every property above, so channelFlow, editMode and channelName are already
     * initialized.
     */
    init {
        this.navigator.observeResult(viewModelScope, "PENDING_CROPPED_IMAGE_URI") { uri: Uri? ->
            pendingCroppedImage.value = uri
        }
        viewModelScope.launch(dispatcherProvider.default) {
            channelFlow.collect { channel ->
                if (channel != null && channelName.value.isEmpty()) {
                    savedStateHandle["loopInfoChannelName"] = channel.name
                }
            }
        }
        viewModelScope.launch(dispatcherProvider.default) {
            editMode.collect { chat ->
                selectedChannelCoverPatternIcon.value = chat?.toUnitDouble() ?: false
            }
        }
    }

    /**
     * The Result is returned as-is. Nothing here retries or updates local state.
     */
    suspend fun updateChannel(name: String, cover: ChannelCover?, isPatternCover: Boolean): Result<Unit> =
        channelProvider.updateChannel(channelId, name, cover, isPatternCover)

    fun onContactClicked(user: User) {
        // Clicking yourself does nothing and tracks no metric.
        if (user.isCurrentUser()) return
        metricsProvider.track(MetricsEvent.InfoViewContactClicked, null)
        navigator.navigate(ContactDestinations.profile(user, null))
    }

    fun leaveLoop() {
        // This is set before the IO call starts, so the UI can react right away.
        isLeaving.update { true }
        viewModelScope.launch(dispatcherProvider.io) {
            channelProvider.leaveChannel(channelId).onFailure {
                isLeaving.update { false }
                events.send(context.getString(R.string.generic_error_text))
            }
        }
    }

    fun onMenuItemClicked(item: MenuItem) {
        // Fast-randomize clears the selection and opens its own menu. Plain randomize only clears
        // the selection and leaves the menu type unchanged.
        if (item == LoopInfoMenuItems.fastRandomize) {
            clearSelection()
            savedStateHandle["LOOP_INFO_MENU_TYPE"] = MenuType.FastRandomize
        } else if (item == LoopInfoMenuItems.randomize) {
            clearSelection()
        } else {
            if (item == LoopInfoMenuItems.selectEmoji) {
                // This keeps a single emoji: the only one, or else the second one. That emoji is
                // also the persisted value.
                if (selectedEmojisState.value.isNotEmpty()) {
                    selectedEmojisState.update { emojis ->
                        val list = listOf(if (emojis.size == 1) emojis.first() else emojis[1])
                        savedStateHandle["LOOP_INFO_EMOJI"] = list[list.lastIndex]
                        list.toImmutableList()
                    }
                }
                val cover = channelCover.value
                val navType = channelCoverNavType
                // A missing cover is passed as an encoded null literal
                val encodedCover = if (cover == null) {
                    "%02null%03"
                } else {
                    encodeRouteArgument(navType.serializer.encode(cover))
                }
                navigator.navigate(routeDestination("select_emoji_screen?channelCover=$encodedCover"))
            } else if (item == LoopInfoMenuItems.leave) {
                leaveLoop()
            } else if (item == LoopInfoMenuItems.editCover) {
                // The edit starts from the channel's current cover, or null if the channel hasn't
                // loaded.
                savedStateHandle["loopInfoChannelCover"] = channelFlow.value?.cover
            }
            // Every item in this branch closes the menu.
            savedStateHandle.set<MenuType>("LOOP_INFO_MENU_TYPE", null)
        }
    }

    /**
     * This drops the chosen cover and regenerates the emoji set the same way as on first creation.
     */
    fun clearSelection() {
        savedStateHandle.set<ChannelCover>("loopInfoChannelCover", null)
        selectedEmojisState.update {
            val list = splitCommaSeparated(null)
            savedStateHandle["LOOP_INFO_EMOJI"] = list.joinToString(",")
            list.toImmutableList()
        }
    }

    // The loop info screen's state and actions (app.ui.loopInfo.LoopInfoScreen), read from the loop as channelFlow
    // holds it and run through the commands above and in app.loopInfo.actions.

    /** The loop's name (channelName, which a rename sets first). */
    val name: StateFlow<String> get() = channelName

    /** The loop's emoji (its cover's text). */
    val emoji: StateFlow<String> = channelFlow.mapLatest { it?.coverImageText.orEmpty() }.toStateFlow(viewModelScope, "")

    /** Which members the rows mark as admins. */
    val settings: StateFlow<ChannelSettings> = channelFlow.mapLatest { ChannelSettings(it?.admins.orEmpty().toSet()) }
        .toStateFlow(viewModelScope, ChannelSettings())

    val avatar: StateFlow<Avatar?> = channelFlow.mapLatest { it?.cover }.toStateFlow(viewModelScope, null)

    val members: StateFlow<ImmutableList<PublicUserProfile>> = channelFlow.mapLatest { it?.members.orEmpty().toImmutableList() }
        .toStateFlow(viewModelScope, persistentListOf())

    val admins: StateFlow<ImmutableList<PublicUserProfile>> = channelFlow
        .mapLatest { channel -> channel?.members.orEmpty().filter { it.id in channel!!.admins }.toImmutableList() }
        .toStateFlow(viewModelScope, persistentListOf())

    /** The members' names by their ids. */
    val nameMap: StateFlow<LooperNameMap> = channelFlow.mapLatest { channel -> channel?.members.orEmpty().associate { it.id to it.name } }
        .toStateFlow(viewModelScope, emptyMap())

    /** Members asked to join who have not yet (none are kept apart from the members). */
    val pendingMembers: StateFlow<ImmutableList<PublicUserProfile>?> = MutableStateFlow(null)

    val isAdmin: StateFlow<Boolean> = combine(userFlow, channelFlow) { user, channel -> user != null && channel != null && user.id in channel.admins }
        .toStateFlow(viewModelScope, false)

    /** The loop's first admin, who made it. */
    val isOwner: StateFlow<Boolean> = combine(userFlow, channelFlow) { user, channel -> user != null && channel?.admins?.firstOrNull() == user.id }
        .toStateFlow(viewModelScope, false)

    /** The admins' section is shown for a loop (not a direct chat). */
    val showAdmins: StateFlow<Boolean> = channelFlow.mapLatest { it?.type == ChannelType.LOOP }.toStateFlow(viewModelScope, false)

    /** The member whose sheet is open. */
    val selectedContact = MutableStateFlow<PublicUserProfile?>(null)

    /** Set while a member is being removed (isBusyState). */
    val removingMember: StateFlow<Boolean> get() = isBusyState

    val prompt = MutableStateFlow<LoopInfoPrompt?>(null)

    /** How long the loop keeps its messages (muteState: the loop's retention), which the admins' setting row shows and changes. */
    val action: StateFlow<ActionState> get() = muteState

    /** Messages for the screen's snackbar. */
    val events = EventChannel<String>(EventChannel.UNLIMITED)

    /** Collapsing the sheet closes its menu; every change is allowed. */
    fun onSheetValueChange(value: BottomSheetValue): Boolean {
        if (value == BottomSheetValue.Collapsed) savedStateHandle["LOOP_INFO_MENU_TYPE"] = null
        return true
    }

    /** A new name from the title editor is kept and sent (updateChannelName clears isBusyState when done). */
    fun onTitleResult(result: NavResult<String>) {
        val name = (result as? NavResult.Value)?.value ?: return
        savedStateHandle["loopInfoChannelName"] = name
        isBusyState.value = true
        viewModelScope.launch(dispatcherProvider.io) { updateChannelName(this@LoopInfoViewModel, name) }
    }

    /** An emoji from the picker becomes the loop's cover in place of its image. */
    fun onEmojiResult(result: NavResult<String>) {
        val emoji = (result as? NavResult.Value)?.value ?: return
        savedStateHandle["loopInfoChannelCover"] = EmojiContent(emoji)
        savedStateHandle["LOOP_INFO_EMOJI"] = emoji
        selectedEmojisState.update { persistentListOf(emoji) }
        onSaveEdits()
    }

    /** The member picked in the admin chooser becomes one of the loop's admins, as the member sheet's Make admin does. */
    fun onAdminResult(result: NavResult<String>) {
        val userId = (result as? NavResult.Value)?.value ?: return
        onMakeAdmin(members.value.firstOrNull { it.id == userId } ?: return)
    }

    /** Back closes the open menu first, then leaves the screen. */
    fun onBack(mode: EditMode?) {
        if (mode != null) savedStateHandle["LOOP_INFO_MENU_TYPE"] = null else navigator.navigateUp()
    }

    fun onViewContact(contact: PublicUserProfile) = onContactClicked(contact)

    fun onMakeAdmin(contact: PublicUserProfile) {
        isBusyState.value = true
        viewModelScope.launch(dispatcherProvider.io) { promoteUser(this@LoopInfoViewModel, contact) }
    }

    fun onRevokeAdmin(contact: PublicUserProfile) {
        isBusyState.value = true
        viewModelScope.launch(dispatcherProvider.io) { LoopInfoDemoteUser(this@LoopInfoViewModel, contact)() }
    }

    // The commands' names for what the view model holds (app.loopInfo.actions).
    suspend fun updateLoopInfo(name: String, cover: ChannelCover?, isPatternCover: Boolean): Result<Unit> =
        updateChannel(name, cover, isPatternCover)

    val loadingFlow: StateFlow<Boolean> get() = selectedChannelCoverPatternIcon

    val isBusy: MutableStateFlow<Boolean> get() = isBusyState

    /** The last role change that the member commands made. */
    val selectedItem = MutableStateFlow<UserAction?>(null)

    /** Dismissing a command's error clears it and the busy state. */
    fun resetState() {
        clearDialog()
        isBusyState.value = false
    }

    fun onBeginEdit() = onMenuItemClicked(LoopInfoMenuItems.editCover)

    fun onCancelEdit() = navigator.navigateUp()

    /** Sends the loop's name and cover as they stand. */
    fun onSaveEdits() {
        viewModelScope.launch(dispatcherProvider.io) {
            updateChannel(channelName.value, channelCover.value, selectedChannelCoverPatternIcon.value)
                .onFailure { error ->
                    channelFlow.value?.let { channel ->
                        savedStateHandle["loopInfoChannelName"] = channel.name
                        savedStateHandle["loopInfoChannelCover"] = channel.cover
                    }
                    events.send(context.getString(R.string.generic_error_text))
                }
        }
    }

    fun onAvatarClick() = onMenuItemClicked(LoopInfoMenuItems.editCover)

    /** Opens the admin chooser over the loop's members; the one picked comes back to [onAdminResult]. */
    fun onAddAdminClick() = navigator.navigate(ChooseUserBottomSheetScreen.createRoute(context.getString(R.string.choose_new_admin), loopId))

    fun onContactSelected(contact: PublicUserProfile) {
        selectedContact.value = contact
    }

    /** Removes the member through the loop info command (removeUser), which clears isBusyState when done. */
    fun onRemoveMember(contact: PublicUserProfile) {
        isBusyState.value = true
        viewModelScope.launch(dispatcherProvider.io) { removeUser(this@LoopInfoViewModel, contact.id) }
    }

    fun onLeaveLoop() = leaveLoop()

    /** The screen opens the setting's choices itself. */
    fun onOpenActionPicker() = Unit

    /** The setting row's choice becomes the loop's message retention (LoopInfoMessageRetention). */
    fun onActionSelected(state: ActionState) {
        viewModelScope.launch(dispatcherProvider.io) { LoopInfoMessageRetention(state, this@LoopInfoViewModel)() }
    }

    fun onEmojiClick() = onMenuItemClicked(LoopInfoMenuItems.selectEmoji)

    fun onEmojiLongClick() = onMenuItemClicked(LoopInfoMenuItems.randomize)

    fun onPromptConfirmed() {
        prompt.value = null
    }

    fun onPromptDismissed() {
        prompt.value = null
    }

    // Muting: the top bar's menu opens the mute dialog (MuteChannelDialogViewModel) or unmutes the loop.

    /** Whether the signed-in user has the loop muted. */
    val isMuted: StateFlow<Boolean> = channelProvider.observeMuted(channelId).toStateFlow(viewModelScope, false)

    /** Set while the mute dialog is open. */
    val showMuteDialog = MutableStateFlow(false)

    fun onMuteClick() {
        showMuteDialog.value = true
    }

    fun onMuteDialogDismissed() {
        showMuteDialog.value = false
    }

    fun onUnmuteClick() {
        viewModelScope.launch(dispatcherProvider.io) { unmuteChannel(this@LoopInfoViewModel) }
    }
}

/** The screen's two prompts (loop_info_prompt_first, loop_info_prompt_second). */
enum class LoopInfoPrompt { First, Second }

/*
 * Renders a channel screen: ChannelScreen collects the view model's state flows and passes them,
 * with callbacks bound to the view model, into ChannelContent. ChannelContent draws a toolbar, a
 * tab row and a pager of chat tabs, and opens the calendar and instant meeting dialogs. One pager
 * state is shared by the tab row, the back handler and the scroll callbacks. Each of them finds a
 * tab's page by looking it up in the current tab list, and falls back to page 0 when the tab is
 * missing. The subtitle starts as a hint string and is replaced by the channel name once a channel
 * is known and no explicit title was passed.
 */
package app.ui.screens3

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import app.accounts.Account
import app.channel.ToolBarTitle
import app.common.ChannelHelpers
import app.model.AccountType
import app.model.MeetingFeature
import app.ui.dialogs.InstantMeetingDialog
import app.ui.dialogs.MessageDialog
import app.ui.theme.AppIcons
import app.ui.theme.AppTheme
import app.ui.theme.NavigationIcon
import app.ui.theme.Tokens
import app.ui5.ChatTab
import app.ui5.ChatTabRow
import app.ui5.ChatTabsScreen
import app.ui5.LoadingIndicator
import app.ui5.ToolBar
import com.bumptech.glide.e_2
import com.google.accompanist.pager.rememberPagerState
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import ws.loops.app.R
import ws.loops.app.viewModel.AtomViewModel
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Channel

val HeaderPadding: Dp = 28.dp

/**
 * Each collectAsState subscription recomposes this screen when its flow emits. The result
 * recipients are not read here; they are handed through ChannelContent to the chat pager.
 */
@Composable
fun ChannelScreen(
    model: AtomViewModel = hiltViewModel(),
    messageInfoResultRecipient: ResultRecipient<*, *>,
    mediaPreviewResultRecipient: ResultRecipient<*, *>,
    bundledMediaPreviewResultRecipient: ResultRecipient<*, *>,
    chooseScheduledMessageTimeRecipient: ResultRecipient<*, *>,
    chooseAssigneeResult: ResultRecipient<*, *>,
    chooseDueDateResult: ResultRecipient<*, *>,
    replyToTaskResult: ResultRecipient<*, *>,
) {
    val view = LocalView.current
    val users by model.users.collectAsState()
    val channel by model.channel.collectAsState()
    val isMuted by model.isMuted.collectAsState()
    val isArchived by model.isArchived.collectAsState()
    val title by model.title.collectAsState()
    val channelSet by model.channelSet.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val needsRefresh by model.needsRefresh.collectAsState()
    val showCalendarMeetingDialog by model.showCalendarMeetingDialog.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    val canStartMeeting by model.canStartMeeting.collectAsState()
    val instantMeetingFeatures by model.instantMeetingFeatures.collectAsState()
    val isMeetingInProgress by model.isMeetingInProgress.collectAsState()
    val calendarMeetingFeatures by model.calendarMeetingFeatures.collectAsState()
    val account by model.account.collectAsState()
    // The effect is keyed on needsRefresh, so it restarts only when the flag changes value. It
    // refreshes once per change to true, and a flag that stays true across recompositions does not
    // trigger a second refresh.
    LaunchedEffect(needsRefresh) {
        if (needsRefresh) {
            model.refresh()
        }
    }
    // The dialog stays composed for as long as errorMessage is non-null; dismiss and confirm both
    // go back to the model.
    errorMessage?.let {
        MessageDialog(
            message = it,
            title = "",
            onDismiss = model::dismissError,
            onConfirm = model::confirmError,
        )
    }
    // Arguments are positional, so their order must match ChannelContent's parameters. The
    // scheduled-time recipient is passed before the bundled media recipient, which follows
    // ChannelContent's order rather than ChannelScreen's own.
    ChannelContent(
        messageInfoResultRecipient,
        mediaPreviewResultRecipient,
        chooseScheduledMessageTimeRecipient,
        bundledMediaPreviewResultRecipient,
        chooseAssigneeResult,
        chooseDueDateResult,
        replyToTaskResult,
        channel,
        account,
        canStartMeeting,
        instantMeetingFeatures,
        isMeetingInProgress,
        calendarMeetingFeatures,
        isMuted,
        channelSet,
        isArchived,
        title,
        model.initialTab,
        users,
        model::openChannelInfo,
        model::navigateBack,
        model::showChat,
        model::showTodos,
        { tab: ChatTab ->
            view.clearFocus()
            // The view's focus is cleared before the model hears of the tab change, so a field
            // focused on the old tab does not keep focus after the switch.
            model.onTabSelected(tab)
        },
        model::openMenu,
        showCalendarMeetingDialog,
        model::createCalendarMeeting,
        model::dismissCalendarMeetingDialog,
        model::startInstantMeeting,
        model::scheduleMeeting,
    )
    // Emitted after the content, so the indicator draws on top of it while loading.
    if (isLoading) {
        LoadingIndicator()
    }
}

/**
 * Beyond its inputs, the only state kept here is local UI state: the pager, the subtitle, the hint
 * flag and the meeting menu flag. With a null channel, only the back handler, an empty column and
 * the dialogs are composed.
 */
@Composable
internal fun ChannelContent(
    messageInfoResultRecipient: ResultRecipient<*, *>,
    mediaPreviewResultRecipient: ResultRecipient<*, *>,
    chooseScheduledMessageTimeRecipient: ResultRecipient<*, *>,
    bundledMediaPreviewResultRecipient: ResultRecipient<*, *>,
    chooseAssigneeResult: ResultRecipient<*, *>,
    chooseDueDateResult: ResultRecipient<*, *>,
    replyToTaskResult: ResultRecipient<*, *>,
    channel: Channel?,
    account: Account?,
    canStartMeeting: Boolean,
    instantMeetingFeatures: List<MeetingFeature>?,
    isMeetingInProgress: Boolean,
    calendarMeetingFeatures: List<MeetingFeature>,
    isMuted: Boolean,
    channelSet: ImmutableSet<*>,
    isArchived: Boolean,
    title: String? = null,
    initialTab: ChatTab,
    users: ImmutableMap<*, *>,
    onTitleClick: () -> Unit,
    onBack: () -> Unit,
    onShowChat: () -> Unit,
    onShowTodos: () -> Unit,
    onTabChange: (ChatTab) -> Unit,
    onMenuClick: () -> Unit,
    showCalendarMeetingDialog: Boolean,
    onCalendarMeetingSelected: (MeetingFeature) -> Unit,
    onCalendarMeetingDismiss: () -> Unit,
    onInstantMeetingSelected: (MeetingFeature) -> Unit,
    onInstantMeetingMore: () -> Unit,
) {
    // Channels that cannot be shown render nothing
    if (channel != null && !ChannelHelpers.isAccessible(channel)) {
        return
    }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val isAnnouncement = remember(channel) { channel != null && channel.isAnnouncementChannel() }
    val isDirect = remember(channel) { channel != null && e_2.m0(channel) }
    val isSelf = remember(channel) { channel != null && ChannelHelpers.isSelfChat(channel) }
    // True only when the channel passes the same e_2.m0 check used for isDirect and the other
    // member's display name is not blank. It is passed only to the instant meeting dialog.
    val hasOtherMemberName = remember(channel) {
        channel != null && e_2.m0(channel) && !ChannelHelpers.otherMember(channel).displayName.isBlank()
    }
    val chatTabs = remember(isAnnouncement) {
        when (isAnnouncement) {
            true -> ChatTab.entries.filter { it != ChatTab.Todos }.toImmutableList()
            false -> ChatTab.entries.toImmutableList()
        }
    }
    // Wrapping the list in updated state lets the remembered callbacks below read the latest tab
    // list through chatTabsState, even when they were created with an older list.
    val chatTabsState = rememberUpdatedState(chatTabs)
    val pagerState = rememberPagerState(initialPage = maxOf(readChatState(chatTabsState).indexOf(initialTab), 0))
    // Recreated whenever channel or title changes. With no title, a direct chat that is not a self
    // chat gets one hint string and every other channel gets the tap-for-info hint.
    val subtitleState = remember(channel, title) {
        mutableStateOf(
            if (title == null) {
                if (isDirect && !isSelf) {
                    context.getString(R.string.message_from_desktop)
                } else {
                    context.getString(R.string.tap_for_channel_info)
                }
            } else {
                title
            },
        )
    }
    val scope = rememberCoroutineScope()
    val model = hiltViewModel<ChatViewModel>()
    val toolbarBackground = AppTheme.colors.toolbarBackground
    // Reset to true for each new channel. The effect below uses it so the hint is swapped for the
    // channel name only once per channel.
    val showSubtitleHint = remember(channel) { mutableStateOf(true) }
    val showInstantMeetingMenu = remember { mutableStateOf(false) }
    // The effect also restarts when the flag turns false, but its condition then fails, so the
    // subtitle is not overwritten a second time.
    LaunchedEffect(channel, title, showSubtitleHint.value) {
        if (channel != null && title == null && showSubtitleHint.value) {
            showSubtitleHint.value = false
            subtitleState.value = ChannelHelpers.channelName(channel, users, context, false)
        }
    }
    // Back first closes the meeting menu, then returns to the chat tab
    val backEnabled = readChatState(chatTabsState)[pagerState.currentPage] != ChatTab.Chat || showInstantMeetingMenu.value
    // While disabled, the back press is left to handlers outside this composable. The when
    // branches are ordered so an open meeting menu closes before any page change, and a non-Chat
    // tab scrolls back to Chat before onBack is considered.
    BackHandler(enabled = backEnabled) {
        when {
            showInstantMeetingMenu.value -> showInstantMeetingMenu.value = false
            readChatState(chatTabsState)[pagerState.currentPage] != ChatTab.Chat -> scope.launch {
                pagerState.animateScrollToPage(maxOf(readChatState(chatTabsState).indexOf(ChatTab.Chat), 0))
            }
            else -> onBack()
        }
    }
    Column(modifier = remember { Modifier.fillMaxSize() }) {
        if (channel != null) {
            val subtitle = readTitle(subtitleState)
            val isAnnouncementChannel = channel.isAnnouncementChannel()
            // The chat selection is cleared before the channel info is opened. Keying on
            // onTitleClick and model keeps this lambda the same instance, so the toolbar title
            // below is not rebuilt needlessly.
            val onToolbarTitleClick = remember(onTitleClick, model) {
                {
                    model.clearSelection()
                    onTitleClick()
                }
            }
            val toolBarTitle = rememberChannelState(
                channel,
                users,
                channelSet,
                subtitle,
                isMuted,
                isAnnouncementChannel,
                isArchived,
                context,
                onToolbarTitleClick,
            )
            // zIndex(1f) draws this column above its siblings, so the pager does not paint over
            // the toolbar's shadow.
            Column(
                modifier = remember(toolbarBackground) {
                    Modifier
                        .shadow(elevation = Tokens.toolbarElevation)
                        .background(toolbarBackground)
                        .padding(bottom = Tokens.toolbarBottomPadding)
                        .zIndex(1f)
                },
            ) {
                val navigationPadding = remember { Modifier.padding(end = Tokens.navigationEndPadding) }
                // Rebuilt when model.selection changes. Pressing it clears the selection first,
                // then navigates back.
                val navigationIcon = remember(model.selection) {
                    NavigationIcon(AppIcons.back) {
                        model.clearSelection()
                        onBack()
                    }
                }
                // The subtitle row is shown only when no explicit title was passed; when a title
                // exists, subtitleState holds that title but it is not displayed as a subtitle.
                ToolBar(
                    modifier = navigationPadding,
                    title = toolBarTitle,
                    navigationIcon = navigationIcon,
                    actions = {
                        ChannelToolbarActions(
                            isMeetingInProgress = isMeetingInProgress,
                            onMenuClick = onMenuClick,
                            canStartMeeting = canStartMeeting,
                            onStartMeetingClick = { showInstantMeetingMenu.value = true },
                        )
                    },
                    height = Tokens.toolbarHeight,
                    titleStyle = Tokens.toolbarTitleStyle,
                    showSubtitle = title == null,
                )
                // A tab click clears the selection and focus, reports the tab, then animates the
                // pager to that tab's index; an index of -1 is clamped to page 0.
                ChatTabRow(
                    readChatState(chatTabsState),
                    pagerState,
                    remember(readChatState(chatTabsState)) {
                        { tab: ChatTab ->
                            model.clearSelection()
                            focusManager.clearFocus()
                            onTabChange(tab)
                            scope.launch {
                                pagerState.animateScrollToPage(maxOf(readChatState(chatTabsState).indexOf(tab), 0))
                            }
                        }
                    },
                )
            }
            val pagerTabs = readChatState(chatTabsState)
            // Keyed on the tab list value, while the callbacks below are keyed on scope,
            // pagerState and chatTabsState. All of them read the list through chatTabsState, so
            // each one scrolls within the current list.
            val onShowTodosClick = remember(readChatState(chatTabsState)) {
                {
                    onShowTodos()
                    scope.launch {
                        pagerState.animateScrollToPage(maxOf(readChatState(chatTabsState).indexOf(ChatTab.Todos), 0))
                    }
                }
            }
            // Reports the request to the parent first, then scrolls the pager to the Chat page.
            val onShowChatClick = remember(onShowChat, scope, pagerState, chatTabsState) {
                {
                    onShowChat()
                    scope.launch {
                        pagerState.animateScrollToPage(maxOf(readChatState(chatTabsState).indexOf(ChatTab.Chat), 0))
                    }
                }
            }
            // This callback and the three after it only scroll the pager; none of them calls back
            // to the parent.
            val onOpenTodos = remember(scope, pagerState, chatTabsState) {
                {
                    scope.launch {
                        pagerState.animateScrollToPage(maxOf(readChatState(chatTabsState).indexOf(ChatTab.Todos), 0))
                    }
                }
            }
            val onOpenChat = remember(scope, pagerState, chatTabsState) {
                {
                    scope.launch {
                        pagerState.animateScrollToPage(maxOf(readChatState(chatTabsState).indexOf(ChatTab.Chat), 0))
                    }
                }
            }
            val onReturnToTodos = remember(scope, pagerState, chatTabsState) {
                {
                    scope.launch {
                        pagerState.animateScrollToPage(maxOf(readChatState(chatTabsState).indexOf(ChatTab.Todos), 0))
                    }
                }
            }
            val onReturnToChat = remember(scope, pagerState, chatTabsState) {
                {
                    scope.launch {
                        pagerState.animateScrollToPage(maxOf(readChatState(chatTabsState).indexOf(ChatTab.Chat), 0))
                    }
                }
            }
            // Positional arguments: the order must match ChatTabsScreen's parameters. pagerTabs
            // and pagerState must describe the same list that the tab row uses.
            ChatTabsScreen(
                model,
                messageInfoResultRecipient,
                mediaPreviewResultRecipient,
                chooseScheduledMessageTimeRecipient,
                bundledMediaPreviewResultRecipient,
                chooseAssigneeResult,
                chooseDueDateResult,
                replyToTaskResult,
                pagerTabs,
                pagerState,
                onShowChatClick,
                onOpenTodos,
                onOpenChat,
                onReturnToTodos,
                onReturnToChat,
                onShowTodosClick,
            )
        }
    }
    if (showCalendarMeetingDialog) {
        val dialogTitle = stringResource(2131886302)
        val dialogText = stringResource(2131886358)
        // The Google option needs the feature in the list and a Google or Email account. A null
        // account gives false. For example, an Email account with both calendar features sees both
        // the Google and Microsoft options.
        val showGoogle = remember(account, calendarMeetingFeatures) {
            calendarMeetingFeatures.contains(MeetingFeature.CalendarMeetingsGoogle) &&
                (account?.type == AccountType.Google || account?.type == AccountType.Email)
        }
        val showMicrosoft = remember(account, calendarMeetingFeatures) {
            calendarMeetingFeatures.contains(MeetingFeature.CalendarMeetingsMicrosoft) &&
                (account?.type == AccountType.Microsoft || account?.type == AccountType.Email)
        }
        ChannelHelpers.CalendarMeetingDialog(
            dialogTitle,
            dialogText,
            onCalendarMeetingSelected,
            showGoogle,
            showMicrosoft,
            onCalendarMeetingDismiss,
        )
    }
    if (showInstantMeetingMenu.value) {
        // A null feature list disables the option, as does an account that is neither Microsoft
        // nor Email.
        val teamsEnabled = remember(account, instantMeetingFeatures) {
            instantMeetingFeatures != null && instantMeetingFeatures.contains(MeetingFeature.InstantMeetingTeams) &&
                (account?.type == AccountType.Microsoft || account?.type == AccountType.Email)
        }
        val meetEnabled = remember(account, instantMeetingFeatures) {
            instantMeetingFeatures != null && instantMeetingFeatures.contains(MeetingFeature.InstantMeetingMeet) &&
                (account?.type == AccountType.Google || account?.type == AccountType.Email)
        }
        instantMeetingFeatures?.contains(MeetingFeature.InstantMeetingZoom)
        // Every choice closes the menu before calling out, so the menu is already gone when the
        // parent handles the selection.
        val onSelect = remember(onInstantMeetingSelected) {
            { feature: MeetingFeature ->
                showInstantMeetingMenu.value = false
                onInstantMeetingSelected(feature)
            }
        }
        val onMore = remember(onInstantMeetingMore) {
            {
                showInstantMeetingMenu.value = false
                onInstantMeetingMore()
            }
        }
        // Dismissing only closes the menu and calls nothing in the parent.
        val onDismiss = remember { { showInstantMeetingMenu.value = false } }
        InstantMeetingDialog(
            hasOtherMemberName,
            meetEnabled,
            teamsEnabled,
            false,
            onSelect,
            onMore,
            onDismiss,
        )
    }
}

/**
 * A plain getter. Called during composition, it reads State.value and so subscribes the calling
 * composable to changes in the tab list.
 */
fun readChatState(l0: State<ImmutableList<ChatTab>>): ImmutableList<ChatTab> {
    return l0.value
}

fun readTitle(l0: State<String>): String {
    return l0.value
}

/**
 * Builds the toolbar title once per distinct set of keys. Because the click lambda is one of the
 * keys, passing a new lambda instance on each recomposition would rebuild the title every time.
 */
@Composable
internal fun rememberChannelState(
    channel: Channel,
    users: ImmutableMap<*, *>,
    channelSet: ImmutableSet<*>,
    subtitle: String?,
    isMuted: Boolean,
    isAnnouncement: Boolean,
    isArchived: Boolean,
    context: Context,
    function: () -> Unit,
): ToolBarTitle {
    return remember(channel, users, channelSet, subtitle, isMuted, isAnnouncement, isArchived, function, context) {
        val name = ChannelHelpers.channelName(channel, users, context, false)
        val avatar = e_2.U(channel)
        val memberCount = e_2.V(channel)
        val hasStatus = e_2.Z(channel)
        val isVerified = e_2.s0(channel)
        val isExternal = e_2.q0(channel)
        val isListed = e_2.t0(channel, channelSet)
        val isDirect = e_2.m0(channel)
        val isSelf = ChannelHelpers.isSelfChat(channel)
        val isShared = e_2.a0(channel)
        // statusText is taken from the other member only when both e_2.m0 and e_2.Z return true
        // for the channel; in every other case it is null.
        val statusText = if (e_2.m0(channel) && e_2.Z(channel)) {
            ChannelHelpers.otherMember(channel).status?.text
        } else {
            null
        }
        val isDirectChat = e_2.m0(channel)
        // Arguments are positional, so their order must match ToolBarTitle's parameters. Several
        // of the Boolean flags sit next to each other, and swapping two of them would still
        // compile.
        ToolBarTitle(
            name,
            subtitle,
            statusText,
            channel,
            avatar,
            memberCount,
            hasStatus,
            isVerified,
            isListed,
            isExternal,
            isDirect,
            isSelf,
            isShared,
            isMuted,
            isAnnouncement,
            isArchived,
            isDirectChat,
            function,
        )
    }
}

/*
 * Renders a chat channel screen in Jetpack Compose from a single holder whose fields carry every
 * piece of screen state as MutableState, State or MutableIntState, together with the view model,
 * player, view and layout helpers. Calling the holder as a composable reads the current channel.
 * When one is present, it builds a column of membership banner, message list with overlays, notice
 * and input area or read-only footer, toolbar and attachment row. It then draws mention
 * suggestions and a voice recording bar over that column, and finally an attachment limit dialog.
 * User actions leave as view model method references or small callback objects bound to the view
 * model and to the same states. Every state read here subscribes the enclosing scope to
 * recomposition.
 */
package app.chat.ui

import H0.h0_2
import I1.b_2
import T0.b_2 as AlignmentValues
import X0.k_2
import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.chat.input.ActionBanner
import app.chat.input.ChatInputBar
import app.chat.input.MembersPanel
import app.chat.input.MentionSuggestions
import callbacks.BoundAction
import callbacks.BoundCallback
import channels.directMessageUser
import channels.displayTitle
import components.ConfirmationDialog
import components.MessageListScrollEffect
import dividers.SectionDivider
import footer.ArchivedChannelNotice
import footer.ReadOnlyChannelFooter
import gestures.onBackgroundTap
import input.MessageFieldState
import app.jobs.J_2
import layoutstate.SizeChangedCallback
import layoutstate.StateToggle
import logging2.AppLogger
import media.PlaybackCallback
import messages.MessageList
import model.NoticeMode
import model.Participant
import app.ui.lazy2.G_2
import overlay.OverlayStateAction
import overlay.OverlayStateCallback
import app.dispatch3.U0_2
import recording.VoiceRecordingBar
import scrim.ScrimOverlay
import scrolling.onUserScroll
import send.SendMessageAction
import theme.AppTheme
import theme.Dimens
import toolbar.ExpandableToolbar
import uploads.PendingUpload
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Channel

/**
 * Holds no logic of its own beyond the composable invoke operator. Each field is either a value
 * fixed for this instance (flags such as canSendMessages, the view model, player, view, context)
 * or a state object shared with the caller and the callbacks. Because callbacks are remembered
 * with these objects, passing a new state instance rather than a new value is what makes a keyed
 * callback rebuild.
 */
class ChatScreenContent(
    val channelState: MutableState<Channel?>,
    val viewModel: ChatViewModel,
    val messageFieldFocusedState: MutableState<Boolean>,
    val keyboardVisibleState: MutableState<Boolean>,
    val emojiPanelVisibleState: MutableState<Boolean>,
    val isPendingInvite: Boolean,
    val showMembershipPrompt: Boolean,
    val isJoinRequestPending: Boolean,
    val canSendMessages: Boolean,
    val messageFieldState: MessageFieldState,
    val view: View,
    val keyboardController: U0_2,
    val coroutineScope: J_2,
    val density: b_2,
    val focusRequester: k_2,
    val inviteHandledState: MutableState<Boolean>,
    val participantsState: MutableState<ef.f_2>,
    val membersState: MutableState<ef.c_2>,
    val isLoadingMessages: Boolean,
    val listState: G_2,
    val currentUserId: String,
    val player: ExoPlayer,
    val playingMessageIndexState: MutableState<Int?>,
    val scrollRequestState: MutableState<Boolean>,
    val onOpenDetails: (Boolean) -> Unit,
    val highlightedMessageIndexState: MutableState<Int?>,
    val messagesState: MutableState<ef.f_2>,
    val selectedMessagesState: MutableState<ef.h_2>,
    val expandedMessagesState: MutableState<ef.h_2>,
    val pendingUploadsState: MutableState<Map<String, PendingUpload>>,
    val hasReachedEndState: MutableState<Boolean>,
    val isSelectionModeState: State<Boolean>,
    val firstUnreadIndexState: MutableState<Int?>,
    val searchQueryState: MutableState<String?>,
    val reactionsState: MutableState<Map<String, Any>>,
    val readReceiptsState: MutableState<Map<String, Any>>,
    val firstVisibleIndexState: MutableIntState,
    val firstVisibleOffsetState: MutableIntState,
    val visibleItemCountState: MutableIntState,
    val totalItemCountState: MutableIntState,
    val lastVisibleIndexState: MutableIntState,
    val isOverlayVisibleState: MutableState<Boolean>,
    val isOverlayDismissedState: MutableState<Boolean>,
    val overlayState: h0_2,
    val showJumpButtonState: State<Boolean>,
    val hasNewMessagesState: MutableState<Boolean>,
    val newMessageCountState: MutableState<Int>,
    val isAudioModeState: MutableState<Boolean>,
    val isArchiveNoticeDismissedState: MutableState<Boolean>,
    val showForwardPreviewState: MutableState<Boolean>,
    val forwardedMessageState: MutableState<Any?>,
    val replyTargetState: MutableState<Any?>,
    val editTargetState: MutableState<Any?>,
    val isSendingState: MutableState<Boolean>,
    val uploadProgressState: MutableState<Double>,
    val characterCountState: MutableState<Int>,
    val canAttachState: MutableState<Boolean>,
    val isMentionPopupVisibleState: State<Boolean>,
    val mentionSuggestionsState: MutableState<ef.f_2>,
    val isToolbarExpandedState: MutableState<Boolean>,
    val inputBarSizeState: MutableState<DpSize>,
    val inputBarHeightState: MutableState<Dp>,
    val context: Context,
    val toolbarHeightState: MutableState<Dp>,
    val isEditingState: MutableState<Boolean>,
    val isReplyingState: MutableState<Boolean>,
    val isAttachmentMenuOpenState: MutableState<Boolean>,
    val attachmentCountState: MutableState<Int>,
    val mentionQueryState: MutableState<ef.j_2>,
    val isRecordingState: MutableState<Boolean>,
    val recordingAmplitudeState: MutableIntState,
    val recordingSecondsState: MutableIntState,
    val recordingDurationState: MutableState<Long>,
    val recordingStatusState: MutableIntState,
    val showAttachmentLimitDialogState: MutableState<Boolean>
) {
    // Lets the holder be called like a composable function, as in content(). Everything below
    // depends on a non-null channel. Layers are emitted in drawing order: the column first, then
    // the mention suggestions and the recording bar on top of it inside the same Box.
    @Composable
    operator fun invoke() {
        // With no channel, nothing is composed, and that includes the attachment limit dialog
        // further down. Showing that dialog therefore also needs a channel in channelState.
        val channel = channelState.value ?: return

        // Created once and kept across recompositions, so the background tap handler stays bound
        // to the viewModel and messageFieldFocusedState it saw first. Changing either on a later
        // instance does not rebind it.
        val rootModifier = remember {
            d_2.d(Modifier).onBackgroundTap(ViewModelStateCallback(viewModel, messageFieldFocusedState, 0))
        }
        // Children of this Box overlap. The Column fills the layout, and the suggestions and
        // recording bar declared after it are drawn above it.
        Box(rootModifier) {
            // Reading both flags here subscribes this Box scope. When either changes, the column
            // modifier below is recomputed and the scope recomposes.
            val keyboardVisible = keyboardVisibleState.value
            val emojiPanelVisible = emojiPanelVisibleState.value
            // Only apply the extra inset handling while neither the keyboard nor the emoji panel is shown
            val columnModifier = remember(keyboardVisible, emojiPanelVisible) {
                if (!keyboardVisibleState.value && !emojiPanelVisibleState.value) {
                    a_2.q(Modifier)
                } else {
                    Modifier
                }
            }
            // Stacks from top to bottom: the membership banner, the weighted message area, the
            // notice and input section, the toolbar and the attachment row.
            Column(columnModifier) {
                // The weight of 1f makes the message area take all height left over by its
                // siblings. For example, when a banner, divider, input bar and toolbar are shown,
                // the list shrinks by their heights instead of pushing them off screen.
                val messageAreaModifier = remember { Dimens.contentModifier().weight(1f) }

                // The branches are checked in order and at most one banner appears. For example, a
                // pending unhandled invite with showMembershipPrompt also true shows only the
                // invite banner. Once inviteHandledState turns true, the membership branches are
                // considered instead.
                if (isPendingInvite && !inviteHandledState.value) {
                    ActionBanner(
                        stringResource(2131886676),
                        stringResource(2131886140),
                        viewModel::acceptInvitation,
                        false,
                        true,
                        onSecondaryAction = viewModel::declineInvitation
                    )
                } else if (showMembershipPrompt && isJoinRequestPending) {
                    // Shown only when the membership prompt applies and a join request is pending.
                    // It receives the current participants and members, plus approve and reject
                    // handlers on the view model.
                    MembersPanel(
                        participantsState.value,
                        membersState.value,
                        viewModel::approveJoinRequest,
                        viewModel::rejectJoinRequest
                    )
                } else if (showMembershipPrompt) {
                    // Reached when the membership prompt applies but no join request is pending.
                    // It offers requestToJoin as its action and passes no secondary action.
                    ActionBanner(
                        stringResource(2131887298),
                        stringResource(2131887478),
                        viewModel::requestToJoin,
                        false
                    )
                }

                // Hosts the message list together with the scrim and the jump button, which
                // overlap it inside this box.
                Box(messageAreaModifier) {
                    // Built once, so the scroll handler stays bound to the first viewModel.
                    val messageListModifier = remember {
                        d_2.d(Modifier).onUserScroll(ViewModelCallback(viewModel, 2))
                    }
                    val highlightedIndex = highlightedMessageIndexState.value
                    val messages = messagesState.value
                    val selectedMessages = selectedMessagesState.value
                    val expandedMessages = expandedMessagesState.value
                    val pendingUploads = pendingUploadsState.value
                    // The list gets the inverse of hasReachedEndState. While the end has not been
                    // reached, canLoadMore is true, and loadOlderMessages is passed alongside it.
                    val canLoadMore = !hasReachedEndState.value
                    val members = membersState.value
                    val isSelectionMode = isSelectionModeState.value
                    val participants = participantsState.value
                    val playingMessageIndex = playingMessageIndexState.value
                    val firstUnreadIndex = firstUnreadIndexState.value
                    val searchQuery = searchQueryState.value
                    val reactions = reactionsState.value
                    val readReceipts = readReceiptsState.value

                    // Keyed on the state object itself, not on its value. Changing which message
                    // is playing does not rebuild the callback. Only a different state instance,
                    // view model or player does.
                    val onPlaybackChanged = remember(playingMessageIndexState, viewModel, player) {
                        PlaybackCallback(11, viewModel, player, playingMessageIndexState)
                    }
                    val onPlayerAction = remember(viewModel, player) { BoundCallback(16, viewModel, player) }
                    // Rebuilt only if a different scrollRequestState object is supplied.
                    val onScrollRequestHandled = remember(scrollRequestState) { StateToggle(5, scrollRequestState) }
                    val onViewAction = remember(view, viewModel) { BoundCallback(17, view, viewModel) }
                    // Adapts the Boolean-taking onOpenDetails to a no-argument callback by always
                    // passing true. It is rebuilt only when onOpenDetails itself changes.
                    val onOpenChannelDetails = remember(onOpenDetails) { { onOpenDetails(true) } }
                    val onMessageAction = remember(viewModel) { MessageCallback(viewModel, 7) }
                    val onMessageSecondaryAction = remember(viewModel) { MessageCallback(viewModel, 8) }
                    // Remembered with no keys, so it stays bound to the five scroll metric states
                    // it first received. It is handed to the list as its scroll position callback.
                    val onScrollPositionChanged = remember {
                        ScrollStateCallback(
                            firstVisibleIndexState,
                            firstVisibleOffsetState,
                            visibleItemCountState,
                            totalItemCountState,
                            lastVisibleIndexState,
                            0
                        )
                    }
                    // Clears the highlight by writing null. The next composition then passes a
                    // null highlightedIndex to the list.
                    val onClearHighlight = remember { { highlightedMessageIndexState.value = null } }

                    // Arguments are positional, so their order must match MessageList's parameter
                    // list exactly. Swapping two callbacks of the same type would compile but wire
                    // the wrong action. All values were read just above, so a change in any of
                    // those states recomposes this box.
                    MessageList(
                        messageListModifier,
                        false,
                        isLoadingMessages,
                        highlightedIndex,
                        channel,
                        messages,
                        listState,
                        currentUserId,
                        isSelectionMode,
                        player,
                        reactions,
                        pendingUploads,
                        readReceipts,
                        canLoadMore,
                        participants,
                        playingMessageIndex,
                        firstUnreadIndex,
                        searchQuery,
                        viewModel::onMessageClicked,
                        viewModel::onMessageLongClicked,
                        viewModel::toggleReaction,
                        viewModel::onLinkClicked,
                        viewModel::onAttachmentClicked,
                        viewModel::retrySend,
                        viewModel::deleteFailedMessage,
                        viewModel::openThread,
                        viewModel::openUserProfile,
                        viewModel::loadOlderMessages,
                        onPlaybackChanged,
                        onPlayerAction,
                        viewModel::onMessageVisible,
                        viewModel::replyToMessage,
                        viewModel::copyMessageText,
                        viewModel::startEditing,
                        onScrollRequestHandled,
                        onViewAction,
                        onOpenChannelDetails,
                        viewModel::openImage,
                        viewModel::downloadAttachment,
                        viewModel::togglePin,
                        members,
                        onMessageAction,
                        onMessageSecondaryAction,
                        onScrollPositionChanged,
                        selectedMessages,
                        expandedMessages,
                        viewModel::votePoll,
                        onClearHighlight,
                        viewModel::openMessageLink
                    )
                    // Receives the same listState as the list, and messagesState.value read again
                    // at this point.
                    MessageListScrollEffect(listState, messagesState.value)

                    // The scrim needs the overlay to be visible and not dismissed. For example,
                    // visible true and dismissed true shows no scrim. The same two flags also go
                    // to the input bar below.
                    if (isOverlayVisibleState.value && !isOverlayDismissedState.value) {
                        // Remembered on first display of the scrim and bound to overlayState.
                        // Leaving this branch drops it, so it is recreated the next time the scrim
                        // appears.
                        val onDismissOverlay = remember { OverlayStateAction(overlayState, 4) }
                        ScrimOverlay(onDismissOverlay)
                    }

                    // Placed after the list in the box, so it draws above the messages. It is
                    // passed the visibility flag, whether new messages arrived, their count, and
                    // scrollToLatest.
                    JumpToLatestButton(
                        showJumpButtonState.value,
                        hasNewMessagesState.value,
                        newMessageCountState.value,
                        viewModel::scrollToLatest
                    )
                }

                // Audio mode hides the whole notice, divider, forward preview and input bar
                // section. The toolbar, the attachment row and the overlays outside this block
                // still compose.
                if (!isAudioModeState.value) {
                    // Without send permission, the read-only footer replaces the input area
                    // entirely.
                    if (canSendMessages) {
                        // Any notice mode other than OFF shows the notice banner followed by a
                        // section divider. OFF shows only a padded plain divider.
                        if (channel.noticeMode != NoticeMode.OFF) {
                            ChannelNoticeBanner(channel.noticeMode)
                            SectionDivider()
                        } else {
                            // Built once, since the padding comes from fixed dimensions.
                            val dividerModifier = remember { Modifier.padding(bottom = Dimens.smallSpacing) }
                            Divider(dividerModifier, AppTheme.colors.divider)
                        }

                        // An archived channel whose notice has not been dismissed shows only that
                        // notice. The forward preview and input bar are skipped until
                        // isArchiveNoticeDismissedState becomes true.
                        if (channel.isArchived && !isArchiveNoticeDismissedState.value) {
                            ArchivedChannelNotice()
                        } else {
                            // Animates the preview in and out as showForwardPreviewState changes.
                            // The label names this animation in Compose tooling.
                            AnimatedVisibility(
                                visible = showForwardPreviewState.value,
                                label = "ForwardedContentAnimation"
                            ) {
                                // A content object is built from the view model, several shared
                                // states and the enclosing Column scope. It is then called
                                // directly with the AnimatedVisibility scope, the current composer
                                // and 0 as arguments. It is recreated on each composition of this
                                // block.
                                ForwardedContent(
                                    viewModel,
                                    forwardedMessageState,
                                    replyTargetState,
                                    selectedMessagesState,
                                    editTargetState,
                                    membersState,
                                    expandedMessagesState,
                                    this@Column,
                                    0
                                ).invoke(this, currentComposer, 0)
                            }

                            val isSending = isSendingState.value
                            val uploadProgress = uploadProgressState.value
                            val characterCount = characterCountState.value
                            val canAttach = canAttachState.value
                            val isOverlayVisible = isOverlayVisibleState.value
                            val isOverlayDismissed = isOverlayDismissedState.value
                            val isKeyboardVisible = keyboardVisibleState.value
                            val isMentionPopupVisible = isMentionPopupVisibleState.value
                            // True when at least one mention suggestion exists, so an empty
                            // suggestion collection gives false.
                            val hasMentionSuggestions = !mentionSuggestionsState.value.isEmpty()
                            val isMessageFieldFocused = messageFieldFocusedState.value

                            // Flips the expanded flag. The same flag drives the toolbar and adds
                            // the toolbar height to the suggestions offset.
                            val onToggleToolbar = remember {
                                { isToolbarExpandedState.value = !isToolbarExpandedState.value }
                            }
                            val onSubmit = remember(viewModel) { ViewModelCallback(viewModel, 3) }
                            // Rebuilt only when the view or the view model changes.
                            val onFocusMessageField = remember(view, viewModel) { ViewFocusAction(view, viewModel) }
                            // The send action is bound to the keyboard controller, coroutine
                            // scope, toolbar state and keyboard state. It is rebuilt when the
                            // keyboard state object, view model, controller or scope changes.
                            val onSend = remember(keyboardVisibleState, viewModel, keyboardController, coroutineScope) {
                                SendMessageAction(
                                    viewModel,
                                    keyboardController,
                                    coroutineScope,
                                    isToolbarExpandedState,
                                    keyboardVisibleState
                                )
                            }
                            val onPrimaryAction = remember(viewModel) { ViewModelAction(viewModel, 1) }
                            val onFocusChanged = remember(viewModel) {
                                ViewModelStateCallback(viewModel, messageFieldFocusedState, 1)
                            }
                            // Stores the measured input bar size. Its height feeds the bottom
                            // offset computed for the suggestions.
                            val onInputBarSizeChanged = remember {
                                { size: DpSize -> inputBarSizeState.value = size }
                            }
                            // The show and change overlay callbacks are remembered without keys,
                            // so both stay bound to the first overlayState.
                            val onShowOverlay = remember { OverlayStateAction(overlayState, 5) }
                            val onOverlayChanged = remember { OverlayStateCallback(overlayState, 8) }
                            val onSecondaryAction = remember(viewModel) { ViewModelAction(viewModel, 2) }
                            val onThirdAction = remember(viewModel) { ViewModelAction(viewModel, 3) }
                            val onFourthAction = remember(viewModel) { ViewModelAction(viewModel, 4) }
                            // Rebuilt when density changes. It is given the density and
                            // inputBarHeightState, which the suggestions modifier reads.
                            val onInputBarMeasured = remember(density) {
                                SizeChangedCallback(density, inputBarHeightState, 3)
                            }

                            // Arguments are positional, so their order must match ChatInputBar's
                            // parameter list. The flags are read just above, so any of them
                            // changing recomposes the input bar.
                            ChatInputBar(
                                messageFieldState,
                                isSending,
                                canAttach,
                                isOverlayVisible,
                                isOverlayDismissed,
                                uploadProgress,
                                characterCount,
                                isKeyboardVisible,
                                isMentionPopupVisible,
                                hasMentionSuggestions,
                                isMessageFieldFocused,
                                onToggleToolbar,
                                onSubmit,
                                viewModel::toggleEmojiPanel,
                                onFocusMessageField,
                                onSend,
                                viewModel::openCamera,
                                onPrimaryAction,
                                onFocusChanged,
                                viewModel::sendMediaMessage,
                                viewModel::onTextChanged,
                                viewModel::openGallery,
                                viewModel::openFilePicker,
                                onInputBarSizeChanged,
                                onShowOverlay,
                                onOverlayChanged,
                                viewModel::cancelReply,
                                onSecondaryAction,
                                viewModel::onMentionSelected,
                                viewModel::onEmojiSelected,
                                viewModel::cancelEditing,
                                onThirdAction,
                                onFourthAction,
                                onInputBarMeasured
                            )
                        }
                    } else {
                        // Reading members here subscribes this branch, so the title is recomputed
                        // when the member collection changes.
                        val members = membersState.value
                        // Recomputed only when the channel or the member collection changes, using
                        // the context for display text.
                        val title = remember(channel, members) {
                            channel.displayTitle(membersState.value, context)
                        }
                        // Takes the organization name of the first participant. An empty
                        // participant list, a null organization or a null name all fall back: the
                        // channel id and direct message user id are logged, and "Unknown
                        // organization" is shown.
                        val organizationName =
                            (participantsState.value.firstOrNull() as Participant?)?.organization?.name
                                ?: run {
                                    AppLogger.d(
                                        "couldn't find organization name for channel ${channel.id}, user id: " +
                                            channel.directMessageUser().id
                                    )
                                    "Unknown organization"
                                }
                        // Replaces the input area with the channel title and organization name.
                        ReadOnlyChannelFooter(title, organizationName)
                    }
                }

                // Built once, so its size callback stays bound to the first density and
                // toolbarHeightState. Vertical padding is added after the size callback in the
                // modifier chain.
                val toolbarModifier = remember {
                    d_2.f(
                        androidx.compose.ui.layout.a_2.m(
                            Dimens.contentModifier(),
                            SizeChangedCallback(density, toolbarHeightState, 4)
                        ).padding(vertical = Dimens.inputBarVerticalPadding)
                    )
                }
                // Composed whether or not messages can be sent and whether or not audio mode is
                // on. It shows the expanded flag and reports changes through a callback bound to
                // the view model and that same state.
                ExpandableToolbar(
                    toolbarModifier,
                    isToolbarExpandedState.value,
                    remember(viewModel) { ViewModelStateCallback(viewModel, isToolbarExpandedState, 2) }
                )

                val isAudioMode = isAudioModeState.value
                val uploads = pendingUploadsState.value
                // In audio mode the attachment row shows the files of the first pending upload
                val attachments = remember(isAudioMode, uploads) {
                    // When audio mode is off, the list is always empty. For example, with audio
                    // mode on and one upload holding files x and y, the list is [x, y]. With no
                    // uploads, it is empty.
                    when (isAudioModeState.value) {
                        true -> pendingUploadsState.value.values.firstOrNull()?.files ?: emptyList()
                        false -> emptyList()
                    }
                }
                val isEditing = isEditingState.value
                val isEmojiPanelVisible = emojiPanelVisibleState.value
                val isReplying = isReplyingState.value
                val isAudioModeForUploads = isAudioModeState.value
                val uploadsForAudio = pendingUploadsState.value
                // True only when audio mode is on and at least one upload is pending. For example,
                // audio mode on with an empty map gives false.
                val showAudioAttachments = remember(isAudioModeForUploads, uploadsForAudio) {
                    isAudioModeState.value && pendingUploadsState.value.isNotEmpty()
                }
                val isKeyboardShown = keyboardVisibleState.value
                val isAttachmentMenuOpen = isAttachmentMenuOpenState.value
                val attachmentCount = attachmentCountState.value
                // In audio mode, no picker callback is passed and null is handed on. Outside audio
                // mode, openAttachmentPicker is passed.
                val onOpenAttachmentPicker: (() -> Unit)? = when (isAudioModeState.value) {
                    false -> viewModel::openAttachmentPicker
                    true -> null
                }
                val onRemoveAttachment = viewModel::removeAttachment
                val onClearAttachments = viewModel::clearAttachments
                // Bound to the coroutine scope and the view model, and rebuilt when either
                // changes.
                val onAttachmentAction = remember(coroutineScope, viewModel) {
                    BoundAction(26, coroutineScope, viewModel)
                }
                val onAudioModeChanged = remember(viewModel) {
                    ViewModelStateCallback(viewModel, isAudioModeState, 3)
                }
                // Writes the open or closed flag straight into isAttachmentMenuOpenState, which is
                // read above on the next composition.
                val onAttachmentMenuChanged = remember {
                    { open: Boolean -> isAttachmentMenuOpenState.value = open }
                }
                // Receives the focus requester, the flags and attachment list computed above, and
                // the attachment callbacks, in positional order. Its first argument is null and
                // one flag is fixed at false.
                com.bumptech.glide.c_2.c(
                    null,
                    focusRequester,
                    showAudioAttachments,
                    isEditing,
                    isEmojiPanelVisible,
                    isKeyboardShown,
                    isAttachmentMenuOpen,
                    isReplying,
                    false,
                    attachments,
                    attachmentCount,
                    onAttachmentAction,
                    onAudioModeChanged,
                    onAttachmentMenuChanged,
                    onOpenAttachmentPicker,
                    onRemoveAttachment,
                    onClearAttachments
                )
            }

            // Suggestions sit above the input bar and, when expanded, the toolbar
            val inputBarSize = inputBarSizeState.value
            // Reading the expanded flag and the toolbar height here makes the offset below
            // recompute when either changes.
            val isToolbarExpanded = isToolbarExpandedState.value
            val toolbarHeight = toolbarHeightState.value
            // The offset is the input bar height plus the toolbar height when the toolbar is
            // expanded. For example, a 56.dp bar with a 48.dp expanded toolbar gives 104.dp, and
            // collapsing the toolbar gives 56.dp.
            val bottomOffset = remember(inputBarSize, isToolbarExpanded, toolbarHeight) {
                inputBarSizeState.value.height + when (isToolbarExpandedState.value) {
                    true -> toolbarHeightState.value
                    false -> 0.dp
                }
            }
            // Animates toward each new offset instead of jumping. Reading it through the delegate
            // recomposes this scope on every animation frame.
            val animatedBottomOffset by animateDpAsState(bottomOffset)
            // Rebuilt only when the column modifier changes, which happens only when the keyboard
            // or emoji panel flags change. The input bar height is read at that moment.
            val suggestionsModifier = remember(columnModifier) {
                d_2.t(columnModifier.align(AlignmentValues.g), inputBarHeightState.value)
            }
            // The padding argument is derived from the animated offset and the keyboard, emoji
            // panel, attachment count and popup flags. Inserting a chosen suggestion goes to
            // insertMention.
            MentionSuggestions(
                suggestionsModifier,
                mentionQueryState.value,
                rememberMessageListPadding(
                    animatedBottomOffset,
                    keyboardVisibleState.value,
                    emojiPanelVisibleState.value,
                    attachmentCountState.value,
                    isMentionPopupVisibleState.value
                ),
                mentionSuggestionsState.value,
                members = membersState.value,
                onSelect = viewModel::insertMention
            )

            // Drawn last in the Box, so it sits above everything else. It is given the first
            // pending upload, or null when the upload map is empty. Its close action is bound to
            // the view model and the audio mode state.
            VoiceRecordingBar(
                isRecording = isRecordingState.value,
                amplitude = recordingAmplitudeState.intValue,
                elapsedSeconds = recordingSecondsState.intValue,
                durationMillis = recordingDurationState.value,
                status = recordingStatusState.intValue,
                upload = pendingUploadsState.value.values.firstOrNull(),
                onAction = viewModel::onRecordingAction,
                onClose = remember(viewModel) { BoundAction(27, viewModel, isAudioModeState) }
            )
        }

        // Composed after the Box and only while the flag is true. Dismissing it relies on the view
        // model clearing showAttachmentLimitDialogState through the dismiss or confirm handlers.
        if (showAttachmentLimitDialogState.value) {
            val title = stringResource(2131886282)
            val messageFormat = stringResource(2131886281)
            // The bound reference is invoked straight away. The limit is therefore fetched again
            // on every composition while the dialog is open.
            val attachmentLimit = viewModel::attachmentLimit
            // Formats with the default locale. The limit fills the first placeholder of the format
            // string.
            val message = String.format(messageFormat, attachmentLimit())
            val confirmText = stringResource(2131886434)
            val confirmColor = AppTheme.palette.destructive
            val onConfirm = viewModel::confirmAttachmentLimit
            val dismissText = stringResource(2131886280)
            val onDismiss = viewModel::dismissAttachmentLimitDialog
            ConfirmationDialog(
                title,
                message,
                confirmText,
                confirmColor,
                dismissText,
                onConfirm = onConfirm,
                onDismiss = onDismiss
            )
        }
    }
}

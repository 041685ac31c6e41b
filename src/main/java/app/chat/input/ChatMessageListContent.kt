/*
 * Fills the list scope it is invoked with. It adds one item per entry in messages by passing the
 * size, IndexedItemLambda, h0.z_2 and a MessageListItem wrapped by P0.m_2 to O0. When
 * showLoadingFooter is true, one more item built from SelectionItemLambda follows. The constructor
 * only stores values, and invoke reads them afresh on every call.
 */
package app.chat.input

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import ws.loops.common.model.Channel

/**
 * showLoadingFooter, typingUsers and onFooterClick are the only constructor values not handed to
 * MessageListItem. The footer also reuses isEditing, channel and knownLoopersNameMap.
 */
class ChatMessageListContent(
    val messages: ef.b_2<*>,
    val showLoadingFooter: Boolean,
    val unreadCount: Int?,
    val onLoadMore: () -> Unit,
    val onItemClick: Function1<*, *>,
    val userNameMap: Map<*, *>,
    val hasNewerMessages: Boolean,
    val channel: Channel,
    val context: Context,
    val knownLoopersNameMap: ef.c_2<*, *>,
    val onLongPress: Function2<*, *, *>,
    val onReply: Function2<*, *, *>,
    val listModifier: T0.r_2,
    val selectedMessages: ef.h_2<*>,
    val messageStates: Map<*, *>,
    val player: ExoPlayer?,
    val pinnedMessage: ef.h_2<*>,
    val highlightIndex: Int?,
    val scrollIndex: Int?,
    val draftText: String,
    val isEditing: Boolean,
    val attachmentState: f1.a_2?,
    val onAttachmentClick: Function1<*, *>,
    val onReactionClick: Function1<*, *>,
    val reactionCounts: Map<*, *>,
    val headerText: String,
    val isChannelOwner: Boolean,
    val onEdit: Function1<*, *>,
    val onDelete: Function1<*, *>,
    val onEmojiReact: Function2<*, *, *>,
    val onPin: Function2<*, *, *>,
    val onUnpin: Function2<*, *, *>,
    val onSendAttachment: Function1<*, *>,
    val onRemoveAttachment: Function1<*, *>,
    val onVoiceStart: Function1<*, *>,
    val onVoiceStop: Function1<*, *>,
    val onTranslate: Function1<*, *>,
    val onCopy: Function1<*, *>,
    val onForward: Function1<*, *>,
    val onThreadOpen: Function2<*, *, *>,
    val onProfileClick: Function1<*, *>,
    val onMentionClick: Function1<*, *>,
    val onLinkClick: Function2<*, *, *>,
    val onImageClick: Function1<*, *>,
    val onScrollToBottom: () -> Unit,
    val onRetry: () -> Unit,
    val onMessageVisible: Function1<*, *>,
    val onTyping: Function2<*, *, *>,
    val typingUsers: ef.b_2<*>,
    val onFooterClick: () -> Unit
) : Function1<o0.y_2, Unit> {
    override fun invoke(p1: o0.y_2) {
        val keyLambda = Ta.a_2(9)
        val messages = messages
        // The size is read once here, so the count given to O0 reflects messages at this call. For
        // example, 30 messages give 30 items, plus the footer when it is shown.
        val size = messages.size
        val indexedItemLambda = IndexedItemLambda(0, messages, keyLambda)
        val contentTypeLambda = h0.z_2(9, messages)
        val messageListItem = MessageListItem(
            messages,
            unreadCount,
            onLoadMore,
            messages, onItemClick, userNameMap, hasNewerMessages,
            channel, context, knownLoopersNameMap, onLongPress,
            onReply, listModifier, selectedMessages, messageStates,
            player, pinnedMessage, highlightIndex, scrollIndex, draftText,
            isEditing, attachmentState, onAttachmentClick,
            onReactionClick, reactionCounts, headerText,
            isChannelOwner, onEdit, onDelete, onEmojiReact,
            onPin, onUnpin, onSendAttachment, onRemoveAttachment,
            onVoiceStart, onVoiceStop, onTranslate, onCopy, onForward,
            onThreadOpen, onProfileClick, onMentionClick,
            onLinkClick, onImageClick, onScrollToBottom, onRetry,
            onMessageVisible, onTyping
        )
        val itemContent = P0.m_2(-1091073711, messageListItem, true)
        // p1 is declared as o0.y_2 but cast to o0.f_2, so a scope of any other type fails here
        // with ClassCastException.
        val listScope = p1 as o0.f_2
        listScope.O0(size, indexedItemLambda, contentTypeLambda, itemContent)
        // Trailing footer item
        if (showLoadingFooter) {
            val selectionItemLambda = SelectionItemLambda(
                isEditing,
                channel, typingUsers, knownLoopersNameMap,
                onFooterClick, 0
            )
            // Called after O0, with a null first value and flag 3, so the footer is added after
            // every message item.
            o0.y_2.b(listScope, null, P0.m_2(1505796708, selectionItemLambda, true), 3)
        }
    }
}

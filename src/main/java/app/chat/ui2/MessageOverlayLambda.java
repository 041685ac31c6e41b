/*
 * Holds every argument of MessageRenderer.renderMessageBubble and replays that call when invoked
 * with a composer and an int. Stored values go out in declaration order, followed by the composer,
 * five converted changed values and the two defaults values. The object reads none of its content
 * fields for its own logic and returns Unit after the call.
 */
package app.chat.ui2;

import androidx.media3.exoplayer.ExoPlayer;

import app.channel.MessageMetadata;
import app.model2.MessageStatus2;
import collections.NameMap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.common.model.Message;

public final class MessageOverlayLambda implements Function2 {
    public final Message message;
    public final boolean showAvatar;
    public final boolean isMine;
    /**
     * senderName, text, subtitle, label and caption are all Strings in one positional list, so
     * only their order in the constructor and the call keeps them apart.
     */
    public final String senderName;
    public final boolean isPinned;
    public final boolean isEdited;
    /**
     * unreadCount is forwarded as stored. No range check is made here, so zero or negative counts
     * reach the renderer unchanged.
     */
    public final int unreadCount;
    public final boolean isReply;
    public final String text;
    public final boolean isRead;
    public final boolean isLoading;
    public final boolean expanded;
    /**
     * attachments is kept as the same List reference the constructor received; no copy is made.
     */
    public final List attachments;
    public final Function1 onSelect;
    public final boolean highlighted;
    public final boolean enabled;
    /**
     * viewMode here is a MessageStatus2, whereas RowComposableLambda and MessageBodyComposable
     * hold an int under the same name.
     */
    public final MessageStatus2 viewMode;
    public final Function0 onRetry;
    public final String subtitle;
    public final ExoPlayer player;
    public final String label;
    public final NameMap messageStore;
    /**
     * playerState and queueState share the MessageMetadata type and sit next to each other.
     * Swapping them would compile, and the call keeps playerState first.
     */
    public final MessageMetadata playerState;
    public final MessageMetadata queueState;
    public final Function0 onPlay;
    public final Function0 onPause;
    /**
     * onCopy through onCollapse form a fixed run of callbacks. Most are Function0, with the
     * one-argument onReply and onReact placed in the middle of the run.
     */
    public final Function0 onCopy;
    public final Function0 onDelete;
    public final Function1 onReply;
    public final Function1 onReact;
    public final Function0 onForward;
    public final Function0 onShare;
    public final Function0 onSave;
    public final Function0 onDismiss;
    public final Function0 onExpand;
    public final Function0 onCollapse;
    public final Function1 onOpenLink;
    /**
     * colors then secondaryColors, both Z0.s_2, are forwarded just before caption and
     * trailingSlot.
     */
    public final Z0.s_2 colors;
    public final Z0.s_2 secondaryColors;
    public final String caption;
    public final Function2 trailingSlot;
    /**
     * Only the first changed value gets bit 0 set before conversion. A changed of 2 goes in as 3,
     * while a changed1 of 2 goes in as 2.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    /**
     * defaults and defaults1 skip H0.t_2.s entirely and are passed last.
     */
    public final int defaults;
    public final int defaults1;

    public MessageOverlayLambda(Message message, boolean showAvatar, boolean isMine, String senderName, boolean isPinned, boolean isEdited, int unreadCount, boolean isReply, String text, boolean isRead, boolean isLoading, boolean expanded, List attachments, Function1 onSelect, boolean highlighted, boolean enabled, MessageStatus2 viewMode, Function0 onRetry, String subtitle, ExoPlayer player, String label, NameMap messageStore, MessageMetadata playerState, MessageMetadata queueState, Function0 onPlay, Function0 onPause, Function0 onCopy, Function0 onDelete, Function1 onReply, Function1 onReact, Function0 onForward, Function0 onShare, Function0 onSave, Function0 onDismiss, Function0 onExpand, Function0 onCollapse, Function1 onOpenLink, Z0.s_2 colors, Z0.s_2 secondaryColors, String caption, Function2 trailingSlot, int changed, int changed1, int changed2, int changed3, int changed4, int defaults, int defaults1) {
        this.message = message;
        this.showAvatar = showAvatar;
        this.isMine = isMine;
        this.senderName = senderName;
        this.isPinned = isPinned;
        this.isEdited = isEdited;
        this.unreadCount = unreadCount;
        this.isReply = isReply;
        this.text = text;
        this.isRead = isRead;
        this.isLoading = isLoading;
        this.expanded = expanded;
        this.attachments = attachments;
        this.onSelect = onSelect;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.viewMode = viewMode;
        this.onRetry = onRetry;
        this.subtitle = subtitle;
        this.player = player;
        this.label = label;
        this.messageStore = messageStore;
        this.playerState = playerState;
        this.queueState = queueState;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onCopy = onCopy;
        this.onDelete = onDelete;
        this.onReply = onReply;
        this.onReact = onReact;
        this.onForward = onForward;
        this.onShare = onShare;
        this.onSave = onSave;
        this.onDismiss = onDismiss;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onOpenLink = onOpenLink;
        this.colors = colors;
        this.secondaryColors = secondaryColors;
        this.caption = caption;
        this.trailingSlot = trailingSlot;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
        this.defaults = defaults;
        this.defaults1 = defaults1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int iChangedFlags = H0.t_2.s(this.changed | 1);
        int iChangedFlags2 = H0.t_2.s(this.changed1);
        int iChangedFlags3 = H0.t_2.s(this.changed2);
        int iChangedFlags4 = H0.t_2.s(this.changed3);
        int iChangedFlags5 = H0.t_2.s(this.changed4);
        // The argument order must match the field order shown here. Several adjacent parameters
        // share types, so a swap would compile and change behaviour.
        MessageRenderer.renderMessageBubble(
                this.message,
                this.showAvatar,
                this.isMine,
                this.senderName,
                this.isPinned,
                this.isEdited,
                this.unreadCount,
                this.isReply,
                this.text,
                this.isRead,
                this.isLoading,
                this.expanded,
                this.attachments,
                this.onSelect,
                this.highlighted,
                this.enabled,
                this.viewMode,
                this.onRetry,
                this.subtitle,
                this.player,
                this.label,
                this.messageStore,
                this.playerState,
                this.queueState,
                this.onPlay,
                this.onPause,
                this.onCopy,
                this.onDelete,
                this.onReply,
                this.onReact,
                this.onForward,
                this.onShare,
                this.onSave,
                this.onDismiss,
                this.onExpand,
                this.onCollapse,
                this.onOpenLink,
                this.colors,
                this.secondaryColors,
                this.caption,
                this.trailingSlot,
                (H0.o_2) obj,
                iChangedFlags,
                iChangedFlags2,
                iChangedFlags3,
                iChangedFlags4,
                iChangedFlags5,
                this.defaults,
                this.defaults1);
        // The call's own effect is the point; invoke always returns Unit.
        return Unit.INSTANCE;
    }
}

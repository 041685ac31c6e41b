/*
 * Captures the full argument list of MessageRenderer.renderMessageContentFull, so that the call
 * can be repeated later as a two-argument function of a composer and an int. On invocation it
 * passes every stored content value in declaration order. The composer comes next, then five
 * converted changed values, and finally the two defaults values. No content field is read or
 * altered between construction and the call, so the object only carries arguments from the place
 * that built it to the renderer.
 */
package app.chat.ui2;

import androidx.media3.exoplayer.ExoPlayer;

import app.channel.MessageMetadata;
import collections.NameMap;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.common.model.Message;

public final class MessageContentLambda implements Function2 {
    public final Message message;
    /**
     * The boolean flags are passed by position, in the same order as in the constructor. Swapping
     * two adjacent booleans would still compile but silently swap their meaning in the renderer.
     */
    public final boolean showAvatar;
    public final boolean isMine;
    public final boolean isPinned;
    public final boolean isEdited;
    public final boolean isRead;
    public final boolean isReply;
    public final boolean isLoading;
    /**
     * items and extras are stored as the same List and Map references the constructor received.
     * The renderer therefore sees any changes made to those collections before the next
     * invocation.
     */
    public final List items;
    /**
     * Callback fields are stored and forwarded as given, null or not. This class invokes none of
     * them itself.
     */
    public final Function1 onSelect;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean highlighted;
    public final String title;
    public final String subtitle;
    public final Function1 onAction;
    public final Function1 onLongPress;
    public final MessageMetadata playerState;
    public final Map extras;
    public final NameMap messageStore;
    public final String sender;
    public final boolean muted;
    /**
     * player is held only by reference. This object never starts, pauses or releases it, and just
     * passes it along.
     */
    public final ExoPlayer player;
    public final Function0 onPlay;
    public final Function0 onPause;
    /**
     * contentSlot and trailingSlot are further composer functions of the same Function2 shape as
     * this class, handed through to the renderer without being called here.
     */
    public final Function2 contentSlot;
    public final Function0 onRetry;
    public final Function1 onReply;
    public final Function1 onReact;
    public final Function0 onCopy;
    public final Function0 onDelete;
    public final Function0 onForward;
    public final Function1 onOpenLink;
    public final Function0 onDismiss;
    public final Function0 onExpand;
    public final Function0 onCollapse;
    public final Function0 onShare;
    public final Function0 onSave;
    public final Function1 onVote;
    public final Function1 onMention;
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function1 onSeek;
    /**
     * colors and secondaryColors share the Z0.s_2 type and sit between onSeek and label, both in
     * the constructor and in the call.
     */
    public final Z0.s_2 colors;
    public final Z0.s_2 secondaryColors;
    public final String label;
    public final Function2 trailingSlot;
    /**
     * The five changed ints form positional groups for the call. Only the first has bit 0 forced
     * on before conversion, so changed 0 goes in as 1 while changed1 0 goes in as 0.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    /**
     * defaults and defaults1 bypass H0.t_2.s and reach the renderer exactly as stored.
     */
    public final int defaults;
    public final int defaults1;

    /**
     * Parameter order here matches the order in which invoke forwards the fields, which lets
     * invoke pass them one for one without reordering.
     */
    public MessageContentLambda(Message message, boolean showAvatar, boolean isMine, boolean isPinned, boolean isEdited, boolean isRead, boolean isReply, boolean isLoading, List items, Function1 onSelect, boolean enabled, boolean expanded, boolean highlighted, String title, String subtitle, Function1 onAction, Function1 onLongPress, MessageMetadata playerState, Map extras, NameMap messageStore, String sender, boolean muted, ExoPlayer player, Function0 onPlay, Function0 onPause, Function2 contentSlot, Function0 onRetry, Function1 onReply, Function1 onReact, Function0 onCopy, Function0 onDelete, Function0 onForward, Function1 onOpenLink, Function0 onDismiss, Function0 onExpand, Function0 onCollapse, Function0 onShare, Function0 onSave, Function1 onVote, Function1 onMention, Function0 onStart, Function0 onStop, Function1 onSeek, Z0.s_2 colors, Z0.s_2 secondaryColors, String label, Function2 trailingSlot, int changed, int changed1, int changed2, int changed3, int changed4, int defaults, int defaults1) {
        this.message = message;
        this.showAvatar = showAvatar;
        this.isMine = isMine;
        this.isPinned = isPinned;
        this.isEdited = isEdited;
        this.isRead = isRead;
        this.isReply = isReply;
        this.isLoading = isLoading;
        this.items = items;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.expanded = expanded;
        this.highlighted = highlighted;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.onLongPress = onLongPress;
        this.playerState = playerState;
        this.extras = extras;
        this.messageStore = messageStore;
        this.sender = sender;
        this.muted = muted;
        this.player = player;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.contentSlot = contentSlot;
        this.onRetry = onRetry;
        this.onReply = onReply;
        this.onReact = onReact;
        this.onCopy = onCopy;
        this.onDelete = onDelete;
        this.onForward = onForward;
        this.onOpenLink = onOpenLink;
        this.onDismiss = onDismiss;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onShare = onShare;
        this.onSave = onSave;
        this.onVote = onVote;
        this.onMention = onMention;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onSeek = onSeek;
        this.colors = colors;
        this.secondaryColors = secondaryColors;
        this.label = label;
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
        // Only this first value is ORed with 1. The other four go through H0.t_2.s unchanged.
        int iChangedFlags = H0.t_2.s(this.changed | 1);
        int iChangedFlags2 = H0.t_2.s(this.changed1);
        int iChangedFlags3 = H0.t_2.s(this.changed2);
        int iChangedFlags4 = H0.t_2.s(this.changed3);
        int iChangedFlags5 = H0.t_2.s(this.changed4);
        // The argument order must stay exactly as written. Many neighbouring parameters share a
        // type, such as the runs of Function0 callbacks and the Strings title, subtitle and
        // sender, so a misplaced argument would still compile.
        MessageRenderer.renderMessageContentFull(
                this.message,
                this.showAvatar,
                this.isMine,
                this.isPinned,
                this.isEdited,
                this.isRead,
                this.isReply,
                this.isLoading,
                this.items,
                this.onSelect,
                this.enabled,
                this.expanded,
                this.highlighted,
                this.title,
                this.subtitle,
                this.onAction,
                this.onLongPress,
                this.playerState,
                this.extras,
                this.messageStore,
                this.sender,
                this.muted,
                this.player,
                this.onPlay,
                this.onPause,
                this.contentSlot,
                this.onRetry,
                this.onReply,
                this.onReact,
                this.onCopy,
                this.onDelete,
                this.onForward,
                this.onOpenLink,
                this.onDismiss,
                this.onExpand,
                this.onCollapse,
                this.onShare,
                this.onSave,
                this.onVote,
                this.onMention,
                this.onStart,
                this.onStop,
                this.onSeek,
                this.colors,
                this.secondaryColors,
                this.label,
                this.trailingSlot,
                (H0.o_2) obj,
                iChangedFlags,
                iChangedFlags2,
                iChangedFlags3,
                iChangedFlags4,
                iChangedFlags5,
                this.defaults,
                this.defaults1);
        // Whatever the renderer does, invoke always yields Unit to its caller.
        return Unit.INSTANCE;
    }
}

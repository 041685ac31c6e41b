/*
 * Replays one MessageRenderer.renderMessageContent call with values captured at construction: a
 * box scope, a message, display flags, text and colour strings, media state and callbacks. On
 * invocation with a composer and an int, it passes the stored values in declaration order, then
 * the composer and three converted changed values. It has no defaults field, unlike the other
 * replay classes in this package, so the call ends with the changed values.
 */
package app.chat.ui2;

import androidx.media3.exoplayer.ExoPlayer;

import app.channel.MessageMetadata;
import app.model2.MessageStatus2;
import collections.NameMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.common.model.Message;

public final class ScreenComposableLambda implements Function2 {
    /**
     * boxScope is passed first, ahead of the message.
     */
    public final n0.A_2 boxScope;
    public final Message message;
    /**
     * contentAlpha is a float forwarded as stored; no clamping to any range happens here.
     */
    public final float contentAlpha;
    /**
     * isMine, isPinned, isEdited and isSent are adjacent booleans passed by position, so swapping
     * any two of them still compiles.
     */
    public final boolean isMine;
    public final boolean isPinned;
    public final boolean isEdited;
    public final boolean isSent;
    /**
     * activeText is a CharSequence and activeHighlightColor a String, and both pass through
     * untouched.
     */
    public final CharSequence activeText;
    public final String activeHighlightColor;
    public final MessageStatus2 viewMode;
    public final Function0 onClick;
    public final ExoPlayer player;
    public final NameMap messageStore;
    /**
     * playerState and queueState share the MessageMetadata type but are separated by label and
     * caption in the call.
     */
    public final MessageMetadata playerState;
    public final String label;
    public final String caption;
    public final MessageMetadata queueState;
    public final Function0 onPlay;
    public final Function0 onPause;
    /**
     * onCopy, onDelete, onSave and onShare are four Function0 values in a row. Their position in
     * the call is the only thing that tells them apart.
     */
    public final Function0 onCopy;
    public final Function0 onDelete;
    public final Function0 onSave;
    public final Function0 onShare;
    public final Function1 onReplyReaction;
    public final Function1 onReaction;
    public final Function2 content;
    /**
     * Of the three changed ints, only the first is ORed with 1. A changed of 0 goes into H0.t_2.s
     * as 1, while changed1 and changed2 go in as stored.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public ScreenComposableLambda(n0.A_2 boxScope, Message message, float contentAlpha, boolean isMine, boolean isPinned, boolean isEdited, boolean isSent, CharSequence activeText, String activeHighlightColor, MessageStatus2 viewMode, Function0 onClick, ExoPlayer player, NameMap messageStore, MessageMetadata playerState, String label, String caption, MessageMetadata queueState, Function0 onPlay, Function0 onPause, Function0 onCopy, Function0 onDelete, Function0 onSave, Function0 onShare, Function1 onReplyReaction, Function1 onReaction, Function2 content, int changed, int changed1, int changed2) {
        this.boxScope = boxScope;
        this.message = message;
        this.contentAlpha = contentAlpha;
        this.isMine = isMine;
        this.isPinned = isPinned;
        this.isEdited = isEdited;
        this.isSent = isSent;
        this.activeText = activeText;
        this.activeHighlightColor = activeHighlightColor;
        this.viewMode = viewMode;
        this.onClick = onClick;
        this.player = player;
        this.messageStore = messageStore;
        this.playerState = playerState;
        this.label = label;
        this.caption = caption;
        this.queueState = queueState;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onCopy = onCopy;
        this.onDelete = onDelete;
        this.onSave = onSave;
        this.onShare = onShare;
        this.onReplyReaction = onReplyReaction;
        this.onReaction = onReaction;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int iChangedFlags = H0.t_2.s(this.changed | 1);
        int iChangedFlags2 = H0.t_2.s(this.changed1);
        int iChangedFlags3 = H0.t_2.s(this.changed2);
        // The argument order must follow the field declarations exactly, ending with the composer
        // and the three converted values.
        MessageRenderer.renderMessageContent(
                this.boxScope, this.message, this.contentAlpha, this.isMine, this.isPinned, this.isEdited, this.isSent, this.activeText, this.activeHighlightColor, this.viewMode, this.onClick, this.player, this.messageStore, this.playerState, this.label, this.caption, this.queueState, this.onPlay, this.onPause, this.onCopy, this.onDelete, this.onSave, this.onShare, this.onReplyReaction, this.onReaction, this.content, (H0.o_2) obj, iChangedFlags, iChangedFlags2, iChangedFlags3);
        return Unit.INSTANCE;
    }
}

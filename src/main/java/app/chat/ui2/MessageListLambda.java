/*
 * Captures every argument of one AudioMessage call so that call can be replayed later as a
 * Function2 of composer and flags. The constructor only copies its 34 parameters into final
 * fields, and invoke passes them back in the same order, followed by the composer, three
 * translated change-flag words and the defaults mask.
 */
package app.chat.ui2;

import app.channel.MessageMetadata;
import app.model2.MessageKind;
import app.model2.MessageStatus2;
import graphics.BrushHolder;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class MessageListLambda implements Function2 {
    /**
     * Fields are declared in a different order from the constructor and the call; the
     * constructor's assignments, not the declaration order, define the mapping.
     */
    public final String title;
    public final String footer;
    public final boolean isPinned;
    public final Function1 onSelect;
    public final List items;
    public final List actions;
    public final Map attributes;
    /**
     * Mask of omitted arguments, passed through as is; as in DrawBadge's i2, bit n marks argument
     * n as taking its default.
     */
    public final int $default;
    public final Function1 onReply;
    public final boolean showTimestamp;
    public final boolean isSelectable;
    public final Function0 onLongPress;
    public final Function0 onCopy;
    public final double ratio;
    public final Function0 onOpen;
    public final Function0 onRetry;
    /**
     * First change-flag word; with three bits per parameter, as in DrawBadge's masks, the 30 value
     * parameters span $changed, $changed1 and $changed2.
     */
    public final int $changed;
    public final String subtitle;
    public final Function0 onTap;
    public final Function0 onDelete;
    public final Function0 onDismiss;
    public final MessageMetadata theme;
    public final boolean isOutgoing;
    public final MessageStatus2 sendState;
    public final List labels;
    public final boolean showAvatar;
    public final int $changed1;
    public final Function1 onValueChange;
    public final boolean isHighlighted;
    public final boolean isEnabled;
    public final Function0 onForward;
    public final int $changed2;
    public final MessageKind kind;
    public final BrushHolder style;

    /**
     * References are stored as given with no checks or copies, so the lists and the map stay
     * shared with the caller.
     */
    public MessageListLambda(List items, List labels, MessageKind kind, boolean isOutgoing, boolean showAvatar, BrushHolder style, String title, boolean isEnabled, double ratio, MessageMetadata theme, String subtitle, Map attributes, MessageStatus2 sendState, boolean showTimestamp, boolean isPinned, boolean isSelectable, List actions, Function1 onSelect, boolean isHighlighted, String footer, Function0 onTap, Function0 onLongPress, Function0 onRetry, Function0 onDismiss, Function0 onOpen, Function1 onValueChange, Function1 onReply, Function0 onCopy, Function0 onForward, Function0 onDelete, int changed, int changed1, int changed2, int defaults) {
        this.items = items;
        this.labels = labels;
        this.kind = kind;
        this.isOutgoing = isOutgoing;
        this.showAvatar = showAvatar;
        this.style = style;
        this.title = title;
        this.isEnabled = isEnabled;
        this.ratio = ratio;
        this.theme = theme;
        this.subtitle = subtitle;
        this.attributes = attributes;
        this.sendState = sendState;
        this.showTimestamp = showTimestamp;
        this.isPinned = isPinned;
        this.isSelectable = isSelectable;
        this.actions = actions;
        this.onSelect = onSelect;
        this.isHighlighted = isHighlighted;
        this.footer = footer;
        this.onTap = onTap;
        this.onLongPress = onLongPress;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onOpen = onOpen;
        this.onValueChange = onValueChange;
        this.onReply = onReply;
        this.onCopy = onCopy;
        this.onForward = onForward;
        this.onDelete = onDelete;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
        this.$default = defaults;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer; the integer plays no further part.
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // Only the first word gets bit 0 set; the other two are translated as stored.
        int iUpdateChangedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
        int iUpdateChangedFlags2 = ComposeUtils.updateChangedFlags(this.$changed1);
        int iUpdateChangedFlags3 = ComposeUtils.updateChangedFlags(this.$changed2);
        AudioMessageKt.AudioMessage(this.items, this.labels, this.kind, this.isOutgoing, this.showAvatar, this.style, this.title, this.isEnabled, this.ratio, this.theme, this.subtitle, this.attributes, this.sendState, this.showTimestamp, this.isPinned, this.isSelectable, this.actions, this.onSelect, this.isHighlighted, this.footer, this.onTap, this.onLongPress, this.onRetry, this.onDismiss, this.onOpen, this.onValueChange, this.onReply, this.onCopy, this.onForward, this.onDelete, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, this.$default);
        return Unit.INSTANCE;
    }
}

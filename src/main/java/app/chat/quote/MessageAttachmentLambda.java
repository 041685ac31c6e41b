/*
 * Holds every argument of a QuotedMessageView.QuotedMessageBubble call and makes that call when
 * invoked with a Composer, so the bubble is drawn again with the same inputs. Two changed masks
 * are kept. The first gets its lowest bit set before it passes through
 * ComposeUtils.updateChangedFlags, the second passes through without that bit, and $combined is
 * forwarded as is.
 */
package app.chat.quote;

import app.channel.MessageMetadata;
import app.collections.LooperNameMap;
import app.functional.Modifier2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import graphics.BrushHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ws.loops.common.model.Message;

public final class MessageAttachmentLambda implements Function2 {
    public final MessageMetadata $actions;
    public final Message $callbacks;
    public final Function3 $colors;
    public final int $flags;
    public final BrushHolder $icons;
    public final boolean $isSelected;
    public final LooperNameMap $maybeMessage;
    public final String $metadata;
    public final String $state;
    public final float $textStyle;
    public final Modifier2 $theme;
    public final int $changed;
    public final int $changed1;
    public final int $combined;

    /**
     * Field names do not follow the parameters: the Message goes into $callbacks, the
     * MessageMetadata into $actions, the float into $textStyle and the Function3 content into
     * $colors. Each assignment must stay matched to the argument position QuotedMessageBubble
     * receives it in.
     */
    public MessageAttachmentLambda(Modifier2 modifier2, float f, boolean z, Message message, MessageMetadata actions, String str, String str2, BrushHolder brushHolder, LooperNameMap looperNameMap, int i, Function3 content, int changed, int changed1, int combined) {
        this.$theme = modifier2;
        this.$textStyle = f;
        this.$isSelected = z;
        this.$callbacks = message;
        this.$actions = actions;
        this.$metadata = str;
        this.$state = str2;
        this.$icons = brushHolder;
        this.$maybeMessage = looperNameMap;
        this.$flags = i;
        this.$colors = content;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$combined = combined;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets its lowest bit forced on: a $changed of 8 becomes 9, while a
        // $changed1 of 8 stays 8 before its own updateChangedFlags pass.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.$changed1);
        Modifier2 modifier2 = this.$theme;
        float f = this.$textStyle;
        boolean z = this.$isSelected;
        // Arguments go out in constructor order, with the Composer placed after the content lambda
        // and before the three flag values.
        QuotedMessageView.QuotedMessageBubble(modifier2, f, z, this.$callbacks, this.$actions, this.$metadata, this.$state, this.$icons, this.$maybeMessage, this.$flags, this.$colors, composer, updateChangedFlags, updateChangedFlags2, this.$combined);
        return Unit.INSTANCE;
    }
}

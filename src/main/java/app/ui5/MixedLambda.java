/*
 * Re-runs either a swipe action or a chat message row composable with the arguments captured at
 * construction. The two constructors fill the same fields with different kinds of values. $item is
 * a Float offset or a Channel, $current and $previous are Dp bounds or two Messages, $callback is
 * a click lambda or a name map, and $content is a Function4 or a String. classId tells invoke
 * which casts to apply.
 */
package app.ui5;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.callbacks3.ChatComponentsKt;
import app.collections.LooperNameMap;
import app.functional.Modifier2;
import app.ui.layout.ColumnScope;
import app.ui.unit.Dp;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import ws.loops.common.model.Channel;
import ws.loops.common.model.Message;

public final class MixedLambda implements Function2 {
    /**
     * 0 from the ColumnScope constructor and 1 from the Modifier2 one; invoke handles any value
     * other than 0 as a message row.
     */
    public final int classId;
    public final Object $target;
    public final int $position;
    /**
     * Declared Serializable so it can hold either a Float or a Channel; invoke casts it according
     * to the branch.
     */
    public final Serializable $item;
    public final Object $current;
    public final Object $previous;
    public final Object $callback;
    public final boolean $enabled;
    public final Object $content;
    public final int $changedFlags;
    public final int $defaultFlags;

    /**
     * In this constructor position comes after the two Dp values, while the other constructor
     * takes it right after the modifier. The boxed offset may be null and is passed on as it is.
     */
    public MixedLambda(ColumnScope scope, boolean enabled, Float offset, Dp start, Dp end, int position, Function0 onClick, Function4 content, int changedFlags, int defaultFlags) {
        this.classId = 0;
        this.$target = scope;
        this.$enabled = enabled;
        this.$item = offset;
        this.$current = start;
        this.$previous = end;
        this.$position = position;
        this.$callback = onClick;
        this.$content = content;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        int classId = this.classId;
        int changedFlags = this.$changedFlags;
        Object content = this.$content;
        Object target = this.$target;
        switch (classId) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Sets the lowest bit of the stored flags before conversion, so 6 becomes 7. The
                // changed argument is unboxed but ignored.
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                int defaultFlags = this.$defaultFlags;
                SwipeToRevealKt.SwipeToRevealAction((ColumnScope) target, this.$enabled, (Float) this.$item, (Dp) this.$current, (Dp) this.$previous, this.$position, (Function0) this.$callback, (Function4) content, composer, flags, defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changed).intValue();
                int flags2 = ComposeUtils.updateChangedFlags(changedFlags | 1);
                int defaultFlags2 = this.$defaultFlags;
                // Arguments go out in the order of the second constructor: modifier, position,
                // channel, current and previous message, name map, enabled, then text.
                ChatComponentsKt.MessageRow((Modifier2) target, this.$position, (Channel) this.$item, (Message) this.$current, (Message) this.$previous, (LooperNameMap) this.$callback, this.$enabled, (String) content, composer2, flags2, defaultFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * $position and $enabled are primitives in both constructors, so only the object fields change
     * meaning between branches.
     */
    public MixedLambda(Modifier2 modifier, int position, Channel channel, Message message, Message previousMessage, LooperNameMap names, boolean enabled, String text, int changedFlags, int defaultFlags) {
        this.classId = 1;
        this.$target = modifier;
        this.$position = position;
        this.$item = channel;
        this.$current = message;
        this.$previous = previousMessage;
        this.$callback = names;
        this.$enabled = enabled;
        this.$content = text;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }
}

/*
 * Builds a Function2 that calls QuotedFallbackKt.QuotedFallback with the captured Message and the
 * Composer passed to invoke, then returns Unit.
 */
package app.chat.quote;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.common.model.Message;

public final class MessageActionLambda implements Function2 {
    public final int classId;
    public final Message $channel;
    public final int $changed;

    /**
     * The second argument is the changed mask and the third is classId, which is the reverse of
     * the field declaration order.
     */
    public MessageActionLambda(Message message, int i, int i2) {
        this.classId = i2;
        this.$channel = message;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Message message = this.$channel;
        int i2 = this.$changed;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every classId value leads to the same call; the mask gets its lowest bit set, so 2
        // becomes 3, before it passes through ComposeUtils.updateChangedFlags.
        switch (i) {
            case 0:
                QuotedFallbackKt.QuotedFallback(message, composer, ComposeUtils.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                QuotedFallbackKt.QuotedFallback(message, composer, ComposeUtils.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}

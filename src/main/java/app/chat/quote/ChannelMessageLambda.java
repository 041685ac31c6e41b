/*
 * Builds a Function2 that, when invoked with a Composer and an Integer, calls
 * QuotedMessageHeader.QuotedMessageSection. It passes the Message and LooperNameMap captured at
 * construction, together with the stored changed mask after its lowest bit is set, and returns
 * Unit.
 */
package app.chat.quote;

import app.collections.LooperNameMap;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.common.model.Message;

public final class ChannelMessageLambda implements Function2 {
    public final int classId;
    public final Message $channel;
    public final LooperNameMap $message;
    public final int $changed;

    /**
     * The third argument is the changed mask and the fourth is classId, which is the reverse of
     * the order the fields are declared in.
     */
    public ChannelMessageLambda(Message message, LooperNameMap looperNameMap, int i, int i2) {
        this.classId = i2;
        this.$channel = message;
        this.$message = looperNameMap;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        LooperNameMap looperNameMap = this.$message;
        Message message = this.$channel;
        int i2 = this.$changed;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the identical call, so classId 0 and any other value produce the same
        // output.
        switch (i) {
            case 0:
                // i2 | 1 sets the lowest bit of the mask, so 6 becomes 7, before the value is
                // passed through ComposeUtils.updateChangedFlags.
                QuotedMessageHeader.QuotedMessageSection(message, looperNameMap, composer, ComposeUtils.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                QuotedMessageHeader.QuotedMessageSection(message, looperNameMap, composer, ComposeUtils.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}

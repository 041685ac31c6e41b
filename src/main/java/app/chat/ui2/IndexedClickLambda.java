/*
 * Captures a callback, a ChannelMessage and a position. On invocation it passes the item at that
 * position in the message's items list to the callback. Both variant branches do the same lookup
 * and call, and a null callback skips both the call and the lookup.
 */
package app.chat.ui2;

import app.model2.ChannelMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedClickLambda implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final ChannelMessage contentBox;
    public final int index;

    public IndexedClickLambda(Function1 callback, ChannelMessage contentBox, int index, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.contentBox = contentBox;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        // index is not range-checked here. When the callback is non-null, a position outside items
        // throws from List.get; for example, index 3 with two items fails.
        int index = this.index;
        ChannelMessage contentBox = this.contentBox;
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                if (callback != null) {
                    callback.invoke(contentBox.items.get(index));
                }
                return Unit.INSTANCE;
            default:
                if (callback != null) {
                    callback.invoke(contentBox.items.get(index));
                }
                return Unit.INSTANCE;
        }
    }
}

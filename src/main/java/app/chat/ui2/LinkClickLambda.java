/*
 * Adapts a nullable one-argument callback and a LinkData into a no-argument function that hands
 * the link to the callback. The variant 0 branch and the default branch pass the same link. A null
 * callback turns invocation into a no-op that still returns Unit.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ws.loops.app.model.LinkData;

public final class LinkClickLambda implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final LinkData link;

    public LinkClickLambda(Function1 callback, LinkData link, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.link = link;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        LinkData link = this.link;
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                if (callback != null) {
                    callback.invoke(link);
                }
                return Unit.INSTANCE;
            default:
                if (callback != null) {
                    callback.invoke(link);
                }
                return Unit.INSTANCE;
        }

    }
}

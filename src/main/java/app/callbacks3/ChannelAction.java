/*
 * Turns a one-argument action and a Channel into a no-argument callback, with kind deciding what
 * is passed. Kind 0 passes the channel and skips the call when action is null. Kind 1 passes the
 * channel. Kind 2, or any other value, passes channel.getId().
 */
package app.callbacks3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ws.loops.common.model.Channel;

public final class ChannelAction implements Function0 {

    public final int kind;
    public final Function1 action;
    public final Channel channel;

    public ChannelAction(Function1 action, Channel channel, int kind) {
        this.kind = kind;
        this.action = action;
        this.channel = channel;
    }

    @Override
public final Object invoke() {
    int kind = this.kind;
    Function1 action = this.action;
    Channel channel = this.channel;
    switch (kind) {

        case 0: {
            if (action != null) {
                action.invoke(channel);
            }
            return Unit.INSTANCE;
        }

        // From kind 1 on, action must be non-null; from kind 2 on, channel must be non-null too,
        // because its id is read.
        case 1: {
            action.invoke(channel);
            return Unit.INSTANCE;
        }

        case 2: {
            action.invoke(channel.getId());
            return Unit.INSTANCE;
        }

        default: {
            action.invoke(channel.getId());
            return Unit.INSTANCE;
        }
    }
}

}

/*
 * A no-argument callback that forwards to a stored two-argument function, passing the channel
 * field of the captured ExtendedChannel and the captured ThemeParams, then returns Unit. Whatever
 * classId holds, each branch of invoke makes this same call, so the id does not change the
 * outcome.
 */
package app.channels.ui;

import app.channel.ExtendedChannel;

import app.theme.ThemeParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DrawerActionInvoker implements Function0 {
    public final int classId;
    /**
     * Target callback; it receives the channel as its first argument and the theme parameters as
     * its second.
     */
    public final Function2 $data;
    public final ThemeParams $id;
    public final ExtendedChannel $this$lazyItem;

    public DrawerActionInvoker(Function2 function2, ExtendedChannel extendedChannel, ThemeParams themeParams, int classId) {
        this.classId = classId;
        this.$data = function2;
        this.$this$lazyItem = extendedChannel;
        this.$id = themeParams;
    }

    @Override
    public final Object invoke() {
        // Any classId, negative ones included, reaches one of these branches; the outer and inner
        // branches all make the identical $data call and return Unit.
        switch (this.classId) {
            case 0:
                switch (this.classId) {
                    case 0:
                        this.$data.invoke(this.$this$lazyItem.channel, this.$id);
                        break;
                    default:
                        this.$data.invoke(this.$this$lazyItem.channel, this.$id);
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (this.classId) {
                    case 0:
                        this.$data.invoke(this.$this$lazyItem.channel, this.$id);
                        break;
                    default:
                        this.$data.invoke(this.$this$lazyItem.channel, this.$id);
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}

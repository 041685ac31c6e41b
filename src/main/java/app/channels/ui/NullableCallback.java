/*
 * Runs a single-argument callback with the channel from a captured ExtendedChannel and returns
 * Unit. classId 0 calls $func without a null check, so the function must be non-null there; any
 * other id skips the call when $func is null.
 */
package app.channels.ui;

import app.channel.ExtendedChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableCallback implements Function0 {
    public final int classId;
    /**
     * May be null only in instances built with a classId other than 0.
     */
    public final Function1 $func;
    public final ExtendedChannel $this$lazyItem;

    public NullableCallback(Function1 function1, ExtendedChannel extendedChannel, int classId) {
        this.classId = classId;
        this.$func = function1;
        this.$this$lazyItem = extendedChannel;
    }

    @Override
    public final Object invoke() {
        // Both outer branches run the same inner switch, so only the difference between 0 and any
        // other id matters.
        switch (this.classId) {
            case 0:
                switch (this.classId) {
                    case 0:
                        this.$func.invoke(this.$this$lazyItem.getChannel());
                        break;
                    default:
                        Function1 function1 = this.$func;
                        if (function1 != null) {
                            function1.invoke(this.$this$lazyItem.getChannel());
                        }
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (this.classId) {
                    case 0:
                        this.$func.invoke(this.$this$lazyItem.getChannel());
                        break;
                    default:
                        Function1 function12 = this.$func;
                        if (function12 != null) {
                            function12.invoke(this.$this$lazyItem.getChannel());
                        }
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}

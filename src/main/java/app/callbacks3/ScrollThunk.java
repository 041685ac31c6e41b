/*
 * Launches one coroutine on the stored scope each time this no-argument callback is invoked. The
 * variant fixed at construction picks the continuation that is launched: 0 gives
 * SwipeOpenContinuation, 1 gives AttendeeStatus, 2 gives SwipeSettleContinuation, and any other
 * value gives SwipeRevealContinuation. Each one receives the same stored offset, one-argument
 * callback and no-argument callback.
 */
package app.callbacks3;

import app.jobs.CoroutineScope;
import app.ui.ChannelUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScrollThunk implements Function0 {
    public final int variant;
    public final CoroutineScope arg0;
    public final float arg1;
    public final Function1 arg2;
    public final Function0 arg3;

    public ScrollThunk(CoroutineScope scope, float offset, Function1 onDispose, Function0 function0, int i) {
        this.variant = i;
        this.arg0 = scope;
        this.arg1 = offset;
        this.arg2 = onDispose;
        this.arg3 = function0;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = arg0;
        int i = this.variant;
        Function0 function0 = arg3;
        Function1 function1 = arg2;
        float offset = arg1;
        switch (i) {
            case 0:
                // The two nulls and the trailing 3 are passed to launchWithDefaults$default
                // unchanged in every branch; the branches differ only in which continuation class
                // they construct.
                ChannelUiHelpers.launchWithDefaults$default(scope, null, null, new SwipeOpenContinuation(offset, function1, function0, null), 3);
                break;
            case 1:
                ChannelUiHelpers.launchWithDefaults$default(scope, null, null, new AttendeeStatus(offset, function1, function0, null), 3);
                break;
            case 2:
                ChannelUiHelpers.launchWithDefaults$default(scope, null, null, new SwipeSettleContinuation(offset, function1, function0, null), 3);
                break;
            default:
                ChannelUiHelpers.launchWithDefaults$default(scope, null, null, new SwipeRevealContinuation(offset, function1, function0, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}

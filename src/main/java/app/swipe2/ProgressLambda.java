/*
 * Stores a SplitLayout call's cancelled flag, long duration, click callback and change mask, and
 * repeats the call with each composer it receives.
 */
package app.swipe2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer SplitLayout. **/
public final class ProgressLambda implements Function2 {
    public final boolean cancelled;
    public final long duration;
    public final Function0 onClick;
    public final int changed;

    public ProgressLambda(boolean cancelled, long duration, Function0 onClick, int changed) {
        this.cancelled = cancelled;
        this.duration = duration;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // SplitLayout takes the mask first and cancelled last; a stored changed of 2 arrives at
        // H0.t_2.s as 3.
        TaskListUiKt.SplitLayout(H0.t_2.s(this.changed | 1), this.duration, composer, this.onClick, this.cancelled);
        return Unit.INSTANCE;
    }
}

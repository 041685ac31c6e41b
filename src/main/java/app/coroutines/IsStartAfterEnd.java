/*
 * Decides whether a time range is invalid, meaning its start is at or after its end, unless the
 * allDay flag is set. invoke unpacks the flag and two WorkingHoursTime values into a new instance
 * and runs invokeSuspend.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.model2.WorkingHoursTime;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class IsStartAfterEnd extends SuspendLambda implements Function4 {
    public boolean Z$0;
    public WorkingHoursTime L$0;
    public WorkingHoursTime L$1;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        boolean allDay = (Boolean) p1;
        WorkingHoursTime startTime = (WorkingHoursTime) p2;
        WorkingHoursTime endTime = (WorkingHoursTime) p3;
        IsStartAfterEnd check = new IsStartAfterEnd(4, (Continuation) p4);
        check.Z$0 = allDay;
        check.L$0 = startTime;
        check.L$1 = endTime;
        return check.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        boolean allDay = this.Z$0;
        WorkingHoursTime startTime = this.L$0;
        WorkingHoursTime endTime = this.L$1;
        // Hours are compared first, then minutes, and equal times count as invalid. For example,
        // 10:30 to 10:30 gives true, 9:45 to 10:00 gives false, and allDay true always gives
        // false.
        return !allDay && (startTime.hour > endTime.hour || (startTime.hour == endTime.hour && startTime.minute >= endTime.minute));
    }

    public IsStartAfterEnd(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}

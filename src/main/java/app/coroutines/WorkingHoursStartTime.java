/*
 * Picks a start time from a list of WorkingHours. It uses the start hour and minute of the first
 * entry, or 9:00 when the list is null or empty. create stores the list on a new instance, and
 * invoke runs invokeSuspend on it immediately.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.model2.WorkingHoursTime;
import app.result.ResultKt;
import app.util.collections.CollectionsKt;
import coroutines.SuspendLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.WorkingHours;

public final class WorkingHoursStartTime extends SuspendLambda implements Function2 {
    public Object days;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WorkingHoursStartTime startTime = new WorkingHoursStartTime(2, continuation);
        startTime.days = obj;
        return startTime;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WorkingHoursStartTime) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        List it = (List) this.days;
        if (it != null) {
            WorkingHours firstWorkingHours = (WorkingHours) CollectionsKt.firstOrNull(it);
            if (firstWorkingHours != null) {
                // Both getters are narrowed with an int cast, so an entry starting at 8:15 gives
                // WorkingHoursTime(8, 15). Later entries are ignored.
                return new WorkingHoursTime((int) firstWorkingHours.getStartHour(), (int) firstWorkingHours.getStartMinute());
            }
        }
        // Reached both for a null list and for an empty one.
        return new WorkingHoursTime(9, 0);
    }

    public WorkingHoursStartTime(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}

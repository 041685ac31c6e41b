/*
 * Takes a possibly null List of WorkingHours and collects the day of each entry in order. It
 * returns the value that com.bumptech.glide.d_2.X0 gives for that collection. invoke stores the
 * list on a fresh instance through create and runs invokeSuspend.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.result.ResultKt;
import app.util.collections.EmptyList;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.WorkingHours;

public final class CollectWorkingHoursValues extends SuspendLambda implements Function2 {
    public Object hours;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectWorkingHoursValues collector = new CollectWorkingHoursValues(2, continuation);
        collector.hours = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CollectWorkingHoursValues) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        List hours = (List) this.hours;
        // A null list is treated as EmptyList.INSTANCE, so the result is built from an empty
        // collection instead of failing.
        if (hours == null) {
            hours = EmptyList.INSTANCE;
        }
        Collection days = new ArrayList<>(hours.size());
        int size = hours.size();
        // The size is read once and entries are fetched by index; for three entries, the days at
        // positions 0, 1 and 2 are added in that order.
        for (int i = 0; i < size; i++) {
            days.add(((WorkingHours) hours.get(i)).getDay());
        }
        return com.bumptech.glide.d_2.X0(days);
    }

    public CollectWorkingHoursValues(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}

/*
 * Reports whether a List of AgendaSource values includes AgendaSource.InstantMeetingZoom,
 * returning a Boolean. invoke passes the list to create, which stores it on a new instance, and
 * then calls invokeSuspend.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.model2.AgendaSource;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContainsZoomCheck extends SuspendLambda implements Function2 {
    /**
     * Holds the list given to create; invokeSuspend casts it back to List.
     */
    public Object types;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContainsZoomCheck check = new ContainsZoomCheck(2, continuation);
        check.types = obj;
        return check;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // This returns whatever invokeSuspend yields.
        return ((ContainsZoomCheck) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The list is read without a null check, so callers must pass a non-null list.
        ResultKt.throwOnFailure($result);
        // The check reports the lookup result.
        return Boolean.valueOf(((List) this.types).contains(AgendaSource.InstantMeetingZoom));
    }

    public ContainsZoomCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}

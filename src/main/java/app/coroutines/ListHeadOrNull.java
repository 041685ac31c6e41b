/*
 * Suspend lambda; create fills a new instance with the incoming List. invokeSuspend rethrows a
 * failed result and returns what ComposeHelpers.firstOrNull gives for that list, without
 * suspending.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.ui.helpers.ComposeHelpers;
import app.util.result.ResultKt;
import coroutines.SuspendLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Returns ComposeHelpers.firstOrNull of the incoming list.
public final class ListHeadOrNull extends SuspendLambda implements Function2 {
    public Object list;

    public ListHeadOrNull(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ListHeadOrNull listHeadOrNull = new ListHeadOrNull(2, continuation);
        listHeadOrNull.list = obj;
        return listHeadOrNull;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListHeadOrNull) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        ResultKt.throwOnFailure(obj);
        // The list is passed on as stored, null included, so handling of null or empty input is
        // left to firstOrNull.
        list = (List) this.list;
        return ComposeHelpers.firstOrNull(list);
    }
}

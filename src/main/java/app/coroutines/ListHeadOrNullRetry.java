/*
 * invoke casts its first argument to List, and create keeps it in a fresh instance's list field.
 * invokeSuspend then hands it to ComposeHelpers.firstOrNull and returns that answer unchanged.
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
public final class ListHeadOrNullRetry extends SuspendLambda implements Function2 {
    public Object list;

    public ListHeadOrNullRetry(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps one run's list from showing up in another.
        ListHeadOrNullRetry listHeadOrNullRetry = new ListHeadOrNullRetry(2, continuation);
        listHeadOrNullRetry.list = obj;
        return listHeadOrNullRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListHeadOrNullRetry) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        // A failed incoming result throws here, before firstOrNull is reached.
        ResultKt.throwOnFailure(obj);
        list = (List) this.list;
        return ComposeHelpers.firstOrNull(list);
    }
}

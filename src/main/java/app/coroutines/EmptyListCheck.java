/*
 * Suspend lambda whose create keeps the incoming List on a new instance. Its invokeSuspend
 * rethrows a failed result first and then answers without suspending.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.util.result.ResultKt;
import coroutines.SuspendLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Returns true when the input list is null or empty.
public final class EmptyListCheck extends SuspendLambda implements Function2 {
    public Object list;

    public EmptyListCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmptyListCheck emptyListCheck = new EmptyListCheck(2, continuation);
        emptyListCheck.list = obj;
        return emptyListCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyListCheck) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        ResultKt.throwOnFailure(obj);
        list = (List) this.list;
        // The null test comes first, so isEmpty is never called on null; e.g. null and an empty
        // list give true, a one-element list gives false.
        return Boolean.valueOf(list == null || list.isEmpty());
    }
}

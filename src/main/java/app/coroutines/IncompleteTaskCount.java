/*
 * Suspend lambda whose create puts the incoming List into a new instance before invokeSuspend
 * runs. The body copies qualifying tasks into a scratch list and returns that list's size boxed as
 * an Integer. As a result, a non-empty list yields a number, even 0, while a null or empty one
 * yields null.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.model2.ViewEvent;
import app.util.result.ResultKt;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.AccountSetupTask;

// Counts setup tasks that are neither the completion marker nor placeholder rows;
// null for a null or empty list.
public final class IncompleteTaskCount extends SuspendLambda implements Function2 {
    public Object list;

    public IncompleteTaskCount(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IncompleteTaskCount incompleteTaskCount = new IncompleteTaskCount(2, continuation);
        incompleteTaskCount.list = obj;
        return incompleteTaskCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IncompleteTaskCount) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.list;
        Integer count = null;
        if (list != null && !list.isEmpty()) {
            ArrayList filtered = new ArrayList();
            for (Object element : list) {
                AccountSetupTask task = (AccountSetupTask) element;
                // Both excluded types are dropped; e.g. ChecklistCompletion, Placeholder and two
                // other tasks count 2, and a list of only those two types counts 0, not null.
                if (task.getType() != ViewEvent.ChecklistCompletion && task.getType() != ViewEvent.Placeholder) {
                    filtered.add(element);
                }
            }
            count = filtered.size();
        }
        return count;
    }
}

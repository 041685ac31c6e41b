/*
 * Suspend lambda over a List of AccountSetupTask; create copies the list into a new instance
 * before invokeSuspend runs. The body looks for the first task whose type is ChecklistCompletion.
 * It answers true only when such a task exists and is not completed. A null or empty list, a list
 * with no such task, or a completed first match each give false.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.model2.ViewEvent;
import app.ui.helpers.ComposeHelpers;
import app.util.result.ResultKt;
import coroutines.SuspendLambda;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.AccountSetupTask;

// Returns true when the list holds a ChecklistCompletion task that is not yet completed.
public final class ChecklistIncompleteCheck extends SuspendLambda implements Function2 {
    public Object list;

    public ChecklistIncompleteCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChecklistIncompleteCheck checklistIncompleteCheck = new ChecklistIncompleteCheck(2, continuation);
        checklistIncompleteCheck.list = obj;
        return checklistIncompleteCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChecklistIncompleteCheck) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        List list;
        ResultKt.throwOnFailure(obj);
        list = (List) this.list;
        // Both guards must pass before the scan; when firstOrNull yields null, the result is false
        // at once.
        if (ComposeHelpers.firstOrNull(list) != null && list != null) {
            Iterator it = list.iterator();
            // The scan stops at the first ChecklistCompletion task and ignores any later ones;
            // e.g. a completed one followed by an open one gives false.
            while (true) {
                if (it.hasNext()) {
                    obj2 = it.next();
                    if (((AccountSetupTask) obj2).getType() == ViewEvent.ChecklistCompletion) {
                        break;
                    }
                } else {
                    obj2 = null;
                    break;
                }
            }
            AccountSetupTask accountSetupTask = (AccountSetupTask) obj2;
            if (accountSetupTask != null && !accountSetupTask.isCompleted()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}

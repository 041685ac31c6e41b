/*
 * Filters a List of AccountSetupTask down to the entries shown as setup tasks and wraps them in an
 * ItemList. invoke puts the list in L$0 of a new instance through create, then invokeSuspend keeps
 * each task whose type is neither ViewEvent.Placeholder nor ViewEvent.ChecklistCompletion, in
 * their original order, and passes the kept ones to com.bumptech.glide.d_2.X0.
 */
package app.accountsetup.work;

import Id.j_2;

import app.collections.ItemList;

import app.model2.ViewEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.common.model.AccountSetupTask;

public final class VisibleSetupTasksLambda extends j_2 implements Function2 {
    public Object L$0;

    @Override
    public final Object invoke(Object list, Object continuation2) {
        return ((VisibleSetupTasksLambda) create((List) list, (Gd.a_2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    public VisibleSetupTasksLambda(int arity, Gd.a_2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        VisibleSetupTasksLambda visibleSetupTasksLambda = new VisibleSetupTasksLambda(2, continuation2);
        visibleSetupTasksLambda.L$0 = obj;
        return visibleSetupTasksLambda;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ItemList visibleTasks;
        Cd.q_2.b(p1);
        List tasks = (List) this.L$0;
        // A null list returns null without filtering; an empty list yields an empty collection
        // that is still passed to X0.
        if (tasks != null) {
            Collection destination = new ArrayList<>();
            for (Object element : (Iterable) tasks) {
                // Each element is cast to AccountSetupTask, so the list must hold only that type.
                AccountSetupTask task = (AccountSetupTask) element;
                // placeholder and checklist-completion entries are not listed as tasks
                if (task.getType() != ViewEvent.Placeholder && task.getType() != ViewEvent.ChecklistCompletion) {
                    // Example: for types [Placeholder, T, ChecklistCompletion], where T is any
                    // other type, only the middle task is added.
                    destination.add(element);
                }
            }
            visibleTasks = com.bumptech.glide.d_2.X0(destination);
        } else {
            visibleTasks = null;
        }
        return visibleTasks;
    }
}

/*
 * Turns a List of tasks into an ItemList by handing it to com.bumptech.glide.d_2.X0. invoke routes
 * the list through create, so it sits in L$0 of a fresh arity-2 instance before invokeSuspend
 * reads it.
 */
package app.accountsetup.work;

import Id.j_2;

import app.collections.ItemList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskListLambda extends j_2 implements Function2 {
    public Object L$0;

    @Override
    public final Object invoke(Object list, Object continuation2) {
        return ((TaskListLambda) create((List) list, (Gd.a_2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    public TaskListLambda(int arity, Gd.a_2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        TaskListLambda taskListLambda = new TaskListLambda(2, continuation2);
        taskListLambda.L$0 = obj;
        return taskListLambda;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ItemList taskList;
        Cd.q_2.b(p1);
        List tasks = (List) this.L$0;
        // A null list gives a null ItemList and never reaches X0, so the result of invoke may be
        // null; an empty list still goes to X0.
        if (tasks != null) {
            taskList = com.bumptech.glide.d_2.X0((Iterable) tasks);
        } else {
            taskList = null;
        }
        return taskList;
    }
}

/*
 * Suspend lambda that takes any Iterable, keeps only its ArchivedFolder elements in their original
 * order, and returns them through CollectionUtils4.toPersistentList without suspending.
 */
package app.theme;

import java.util.ArrayList;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.ArchivedFolder;
import app.result.ResultKt;
import app.util.collections.CollectionUtils4;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterArchivedFoldersLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public FilterArchivedFoldersLambda(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // create stores the argument in a new instance so each call filters its own input, and
        // invoke runs that instance at once with Unit as the resumed value.
        FilterArchivedFoldersLambda filterArchivedFoldersLambda = new FilterArchivedFoldersLambda(2, continuation2);
        filterArchivedFoldersLambda.L$0 = obj;
        return filterArchivedFoldersLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterArchivedFoldersLambda) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable iterable = (Iterable) this.L$0;
        ArrayList arrayList = new ArrayList();
        // Null elements fail instanceof and are dropped. Input [folder A, workspace W, folder B]
        // gives [A, B], and an empty Iterable gives an empty list.
        for (Object obj2 : iterable) {
            if (obj2 instanceof ArchivedFolder) {
                arrayList.add(obj2);
            }
        }
        return CollectionUtils4.toPersistentList(arrayList);
    }
}

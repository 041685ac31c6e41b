/*
 * Suspend lambda that takes a CoroutineScope, counts the rows matching a DatabaseQuery through an
 * UploadSession, and returns the count boxed as an Integer. create copies the captured session and
 * query into a fresh instance for a new continuation. invoke builds that instance and runs
 * invokeSuspend directly with Unit, which makes the single count call without suspending.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import core.ResultKt;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import app.jobs.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import query.DatabaseQuery;
import uploads.UploadSession;

public final class DatabaseCountAction extends SuspendLambda implements Function2 {
    public final UploadSession this$0;
    public final DatabaseQuery $request;

    public DatabaseCountAction(UploadSession uploadSession, DatabaseQuery databaseQuery, Continuation2 $super) {
        super(2, $super);
        this.this$0=uploadSession;
        this.$request=databaseQuery;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 $super) {
        return new DatabaseCountAction(this.this$0, this.$request, $super);
    }

    @Override
    public final Object invoke(Object obj, Object $super) {
        return ((DatabaseCountAction) create((CoroutineScope) obj, (Continuation2) $super)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure held in the incoming result before any counting is done.
        ResultKt.throwOnFailure($result);
        return new Integer(this.this$0.count(this.$request));
    }

}

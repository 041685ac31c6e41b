/*
 * Suspend lambda that shows a short toast with the text of a string resource, using the captured
 * activity both as context and to resolve the text, then returns Unit without suspending.
 */
package app.theme;

import android.widget.Toast;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.core.LoopsActivity;

public final class ToastResourceLambda extends SuspendLambda implements Function2 {
    public final LoopsActivity $activity;
    public final int $id;

    public ToastResourceLambda(LoopsActivity loopsActivity, int i, Continuation2 continuation2) {
        super(2, continuation2);
        this.$activity = loopsActivity;
        this.$id = i;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The first argument is ignored, and only the captured activity and resource id are
        // carried into the new instance.
        return new ToastResourceLambda(this.$activity, this.$id, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToastResourceLambda) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT. getString throws Resources.NotFoundException for an id
        // that is not a string resource, and the toast is never shown in that case.
        Toast.makeText(this.$activity, this.$activity.getString(this.$id), 0).show();
        return Unit.INSTANCE;
    }
}

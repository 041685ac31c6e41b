/*
 * Suspend lambda that shows the captured message as a short toast on the captured activity, then
 * returns Unit without suspending.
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

public final class ToastStringLambda extends SuspendLambda implements Function2 {
    public final LoopsActivity $activity;
    public final String $message;

    public ToastStringLambda(LoopsActivity loopsActivity, String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.$activity = loopsActivity;
        this.$message = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The lambda's first argument is dropped, and the new instance carries only the activity
        // and the message.
        return new ToastStringLambda(this.$activity, this.$message, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToastStringLambda) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT, and the message is shown as given, so an empty string
        // produces an empty toast rather than none.
        Toast.makeText(this.$activity, this.$message, 0).show();
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that starts the Play services SMS retriever for a context and registers, on the
 * returned task, a SuccessListener wrapping a StateValueSetter bound to the given mutable state.
 * It returns at once without suspending, so anything that listener does happens later, when the
 * task succeeds.
 */
package app.ui5;

import android.content.Context;

import com.google.android.gms.internal.auth_api_phone.zzab;
import com.google.android.gms.tasks.Task;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.listeners.SuccessListener;
import app.reorderable.StateValueSetter;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.MutableState;

public final class SmsRetrieverCoroutine extends SuspendLambda implements Function2 {
    public final Context context;
    public final MutableState callback;

    public SmsRetrieverCoroutine(Context context, MutableState callback, Continuation2 completion) {
        super(2, completion);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The scope is not used. The new instance keeps the same context and mutable state and is
        // tied to the given completion.
        return new SmsRetrieverCoroutine(context, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SmsRetrieverCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Starts the SMS retriever and updates the state once it is running.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the retriever is started.
        ResultKt.throwOnFailure(result);
        Task task = new zzab(context).startSmsRetriever();
        StateValueSetter setter = new StateValueSetter(callback, 2);
        task.addOnSuccessListener(new SuccessListener(5, setter));
        return Unit.INSTANCE;
    }
}

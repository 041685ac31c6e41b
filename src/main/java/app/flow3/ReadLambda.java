/*
 * Wraps a ReadSource as a two-argument suspend lambda whose body fetches the source's flow and
 * returns the value a helper builds from it.
 */
package app.flow3;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;

import app.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.SuspendLambda;

import results.ResultKt;

public final class ReadLambda extends SuspendLambda implements Function2 {
    public final ReadSource flow;

    public ReadLambda(ReadSource source, Continuation2 completion) {
        super(2, completion);
        this.flow = source;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        // The scope argument is ignored; the copy shares the same ReadSource and takes the new
        // completion.
        return new ReadLambda(this.flow, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // A first argument that is not a CoroutineScope fails the cast with ClassCastException.
        return ((ReadLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Any failure carried in result is thrown first, before getFlow is called.
        return io.realm.kotlin.internal.interop.k_2.n(this.flow.source.getFlow());
    }
}

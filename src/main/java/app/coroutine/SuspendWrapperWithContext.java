/*
 * Continuation tied to a caller continuation and coroutine context; on resumption it rethrows the
 * exception of a failed Result, and otherwise returns the value it received.
 */
package app.coroutine;


import kotlin.coroutines.CoroutineContext;

public final class SuspendWrapperWithContext extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendWrapperWithContext(kotlin.coroutines.Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return obj;
    }
}

package app.coroutine;

import Cd.q_2;

import kotlin.coroutines.CoroutineContext;

/**
 * Same as SuspendWrapper, but it also passes an explicit coroutine context to the superclass.
 */
public final class SuspendWrapperWithContext extends Id.c_2 {
    public SuspendWrapperWithContext(Gd.a_2 continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q_2.b(obj);
        return obj;
    }
}

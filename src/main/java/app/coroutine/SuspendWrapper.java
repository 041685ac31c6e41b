/*
 * Continuation step that passes its resume value to q_2.b, then returns that same value.
 */
package app.coroutine;

import Cd.q_2;

import Id.g_2;

public final class SuspendWrapper extends g_2 {
    public SuspendWrapper(Gd.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q_2.b(obj);
        return obj;
    }
}

/*
 * Resume frame for AuthManager.signOutFromSso, which is re-entered with false and this frame. A
 * suspension marker goes back up unchanged, and any other value is wrapped in a new Cd.o_2.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AuthManager this$0;

    public LoginContinuation(AuthManager this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit on label marks this as a resume.
        this.label |= Integer.MIN_VALUE;
        Object object = this.this$0.signOutFromSso(false, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Cd.o_2<>(object);
    }
}

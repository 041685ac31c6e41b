/*
 * Resumes a suspended UserProfileProvider.loadUsers call by re-entering it with three null
 * arguments and this continuation.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadUsersContinuation extends ContinuationImpl {

    public Object result;
    public final UserProfileProvider outer;
    public int label;

    public LoadUsersContinuation(UserProfileProvider userProfileProvider, Continuation continuation) {
        super(continuation);
        this.outer = userProfileProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loaded = this.outer.loadUsers(null, null, null, this);
        // The suspension marker is passed up unchanged so the caller waits again; any other value
        // means loadUsers finished, and that value is boxed in a Result.
        if (loaded == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loaded;
        }
        return new Result(loaded);
    }
}

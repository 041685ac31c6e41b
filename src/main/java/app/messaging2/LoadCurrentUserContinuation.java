/*
 * Resumes a suspended UserProfileProvider.loadCurrentUser call, which takes only the continuation,
 * and returns the suspension marker unchanged or a finished value wrapped in a Result.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCurrentUserContinuation extends ContinuationImpl {

    public UserProfileProvider outer;
    public String key;
    public Object result;
    public final UserProfileProvider outer2;
    public int label;

    public LoadCurrentUserContinuation(UserProfileProvider userProfileProvider, Continuation continuation) {
        super(continuation);
        // Only the final outer2 is assigned here and used as the receiver on resume; outer and key
        // are separate public fields.
        this.outer2 = userProfileProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadCurrentUser = this.outer2.loadCurrentUser(this);
        if (loadCurrentUser == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadCurrentUser;
        }
        return new Result(loadCurrentUser);
    }
}

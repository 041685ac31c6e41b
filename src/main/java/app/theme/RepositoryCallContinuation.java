/*
 * Holds the suspended state of InviteManager.cancelInvite, keeping a PublicUserProfile and the
 * manager across the suspension. invokeSuspend records the result, sets the label's top bit and
 * re-enters cancelInvite with null and itself. A suspension marker is returned untouched, and any
 * other value is wrapped in a Result for the caller.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import app.result.Result;
import coroutines.ContinuationImpl;

public final class RepositoryCallContinuation extends ContinuationImpl {

    public InviteManager I$0;

    public PublicUserProfile L$0;

    public InviteManager L$1;

    public int label;

    public final InviteManager outer;

    public Object result;

    public RepositoryCallContinuation(InviteManager inviteManager, Continuation2 continuation) {
        super(continuation);
        this.outer = inviteManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // The high bit added here marks the call below as a resumption.
        label = label | Integer.MIN_VALUE;
        object = outer.cancelInvite(null, this);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object result;
        // An identity check against the marker decides whether the caller must suspend as well.
        if (object == suspended) {
            return object;
        } else {
            result = object;
        }
        // Completed values come back inside a Result, never bare.
        return new Result(result);
    }
}

/*
 * Acts as the continuation for a suspending ResourceOwner.resume call. On resumption it stores the
 * result, ORs Integer.MIN_VALUE into label so that the lower bits are kept, and calls owner.resume
 * again with a null first argument and itself.
 */
package app.coroutines4;

import app.coroutine.context.Continuation;
import app.resource.ResourceOwner;
import coroutines.ContinuationImpl;

// Continuation implementation for resource suspension
public final class ResourceSuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResourceOwner owner;

    public ResourceSuspendingContinuation(ResourceOwner resourceOwner, Continuation completion) {
        super(completion);
        this.owner = resourceOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}

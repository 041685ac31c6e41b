/*
 * Keeps the suspended state of InviteManager.startInviteJob: the saved job, manager and Mutex in
 * L$0 to L$2, plus the label. On resume it records the result, sets the label's top bit and
 * re-enters startInviteJob with null arguments and itself as the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import app.jobs.CoroutineJob;
import app.sync.Mutex;
import coroutines.ContinuationImpl;

public final class BatchCallContinuation extends ContinuationImpl {

    public CoroutineJob L$0;

    public InviteManager L$1;

    public Mutex L$2;

    public int label;

    public final InviteManager outer;

    public Object result;

    public BatchCallContinuation(InviteManager inviteManager, Continuation2 continuation) {
        super(continuation);
        this.outer = inviteManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // Setting the sign bit flags the call below as a resumption rather than a fresh start.
        label = label | Integer.MIN_VALUE;
        return outer.startInviteJob(null, null, null, this);
    }
}

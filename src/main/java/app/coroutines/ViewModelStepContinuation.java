/*
 * Continuation for InviteReminderCollector.sendInviteReminder, with fields L$0 and L$1 for that
 * call. On resume it saves the result, sets the sign bit of label and calls sendInviteReminder
 * with null and itself, returning that value unchanged.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

public final class ViewModelStepContinuation extends ContinuationImpl {
    public InviteReminderCollector L$0;
    public String L$1;
    public Object result;
    public int label;
    public final InviteReminderCollector this$0;

    public ViewModelStepContinuation(InviteReminderCollector inviteReminderCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = inviteReminderCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendInviteReminder(null, this);
    }
}

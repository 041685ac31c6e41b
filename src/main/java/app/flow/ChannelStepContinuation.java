/*
 * Resumption frame for SubscriptionErrorLogger.handleState. invokeSuspend stores the value it is
 * resumed with, sets bit 31 of label and returns handleState(null, this) without wrapping it.
 */
package app.flow;

public final class ChannelStepContinuation extends Id.c_2 {
    public SubscriptionErrorLogger first;
    public int label;
    public final SubscriptionErrorLogger this$0;

    public Object result;
    public ChannelStepContinuation(SubscriptionErrorLogger subscriptionErrorLogger, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = subscriptionErrorLogger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleState(null, this);
    }
}

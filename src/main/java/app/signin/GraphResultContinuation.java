/*
 * Carries the resume state of EmailAuthProvider.exchangeToken; each resume stores the incoming
 * value, sets the sign bit of label, calls exchangeToken again with this object, and returns
 * COROUTINE_SUSPENDED as is or the outcome wrapped in Cd.o_2.
 */
package app.signin;

// Suspend state of EmailAuthProvider.exchangeToken.
public final class GraphResultContinuation extends Id.c_2 {
    public int label;
    public final EmailAuthProvider outer;
    public Object result;

    public GraphResultContinuation(EmailAuthProvider emailAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = emailAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.exchangeToken(null, null, this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}

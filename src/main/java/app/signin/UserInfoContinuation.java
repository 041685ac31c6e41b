/*
 * Carries the resume state of EmailAuthProvider.fetchUserInfo, with a name slot beside result and
 * label; invokeSuspend calls fetchUserInfo again with this object and returns COROUTINE_SUSPENDED
 * unchanged or the outcome wrapped in Cd.o_2.
 */
package app.signin;

// Suspend state of EmailAuthProvider.fetchUserInfo.
public final class UserInfoContinuation extends Id.c_2 {
    public int label;
    public String name;
    public EmailAuthProvider owner;
    public final EmailAuthProvider outer;
    public Object result;

    public UserInfoContinuation(EmailAuthProvider emailAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = emailAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        // Sign bit only; the lower bits are untouched.
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.fetchUserInfo(null, this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}

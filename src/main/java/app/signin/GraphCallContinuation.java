package app.signin;

// Suspend state of EmailAuthProvider.signIn.
public final class GraphCallContinuation extends Id.c_2 {
    public int label;
    public final EmailAuthProvider outer;
    public Object result;

    public GraphCallContinuation(EmailAuthProvider emailAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = emailAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the sign bit lets signIn tell a resume from a first call and reuse this state
        // object.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.outer.signIn(null, null, this);
        return outcome;
    }
}

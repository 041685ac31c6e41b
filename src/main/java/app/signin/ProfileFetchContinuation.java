package app.signin;

// Suspend state of GoogleAuthProvider.deleteEvent.
public final class ProfileFetchContinuation extends Id.c_2 {
    public int label;
    public final GoogleAuthProvider outer;
    public Object result;

    public ProfileFetchContinuation(GoogleAuthProvider googleAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = googleAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells deleteEvent to resume from this object rather than start a new call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.outer.deleteEvent(null, null, this);
        return outcome;
    }
}

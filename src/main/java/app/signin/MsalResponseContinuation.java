/*
 * Carries the resume state of SignInAction.signIn, including an AuthResponse slot; invokeSuspend
 * stores the resume value, sets the sign bit of label, and returns signIn's outcome directly,
 * without Cd.o_2 wrapping.
 */
package app.signin;

import app.response.AuthResponse;

// Suspend state of SignInAction.signIn.
public final class MsalResponseContinuation extends Id.c_2 {
    public Object extra;
    public int label;
    public final SignInAction outer;
    public SignInAction owner;
    public AuthResponse response;
    public Object result;

    public MsalResponseContinuation(SignInAction signInAction, Gd.a_2 continuation) {
        super(continuation);
        this.outer = signInAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.outer.signIn(null, this);
        return outcome;
    }
}

/*
 * Carries the resume state of SamlAuthProvider.signInWithOptions, including a ChannelUiHelpers
 * reference in cache; invokeSuspend calls the method again with this object and returns
 * COROUTINE_SUSPENDED unchanged or any other outcome wrapped in Cd.o_2.
 */
package app.signin;

import app.ui.ChannelUiHelpers;

// Suspend state of SamlAuthProvider.signInWithOptions.
public final class AccountLookupContinuation extends Id.c_2 {
    public ChannelUiHelpers cache;
    public int label;
    public final SamlAuthProvider outer;
    public SamlAuthProvider owner;
    public Object result;

    public AccountLookupContinuation(SamlAuthProvider samlAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = samlAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.signInWithOptions(null, this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        // The comparison is by identity, so only the COROUTINE_SUSPENDED constant itself escapes
        // wrapping.
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}

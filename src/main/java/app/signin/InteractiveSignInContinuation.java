/*
 * Carries the resume state of SsoRepository.refreshSsoSession, with slots for a platform and two
 * further SsoRepository references; invokeSuspend re-enters refreshSsoSession with this object and
 * returns COROUTINE_SUSPENDED or a Cd.o_2-wrapped outcome.
 */
package app.signin;

// Suspend state of SsoRepository.refreshSsoSession.
public final class InteractiveSignInContinuation extends Id.c_2 {
    public int label;
    /**
     * Typed as the app.model2 enum, not the AuthProvider interface of this package that shares its
     * simple name.
     */
    public app.model2.AuthProvider platform;
    public final SsoRepository outer;
    public SsoRepository other;
    public SsoRepository owner;
    public Object result;

    public InteractiveSignInContinuation(SsoRepository ssoRepository, Gd.a_2 continuation) {
        super(continuation);
        this.outer = ssoRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.refreshSsoSession(null, false, null, null, this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}

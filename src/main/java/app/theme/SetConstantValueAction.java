/*
 * Writes a captured email string under PreferenceKeys.onboardingEmailKey, as a suspend block over
 * a MutablePreferences. create copies the email into a new instance with the preferences in L$0,
 * and invoke runs create followed by invokeSuspend, which stores the value in one step with no
 * suspension.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.datastore.MutablePreferences;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetConstantValueAction extends SuspendLambda implements Function2 {

    /**
     * Email to store. It is carried unchanged into every instance that create makes.
     */
    public final String $email;

    public Object L$0;

    public SetConstantValueAction(String email, Continuation2 continuation) {
        super(2, continuation);
        this.$email = email;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        SetConstantValueAction action = new SetConstantValueAction($email, continuation);
        action.L$0 = value;
        return action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetConstantValueAction) create((MutablePreferences) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is thrown before the write.
        ResultKt.throwOnFailure(object);
        MutablePreferences preferences = (MutablePreferences) L$0;
        // The email is written exactly as captured, with no substitution for null.
        preferences.set(PreferenceKeys.onboardingEmailKey, $email);
        return Unit.INSTANCE;
    }
}

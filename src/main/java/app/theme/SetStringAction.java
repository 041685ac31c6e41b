/*
 * Holds a phone number string and, on each invoke, creates a copy bound to the supplied receiver
 * and runs it, passing the number to the receiver's e under onboardingPhoneNumberKey.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetStringAction extends Id.j_2 implements Function2 {
    public final String phoneNumber;
    public Object receiver;

    public SetStringAction(String str, Gd.a_2 continuation) {
        super(2, continuation);
        this.phoneNumber = str;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // The phone number is carried into every copy, so the value fixed at construction is the
        // one written on every invocation, whatever the receiver.
        SetStringAction action = new SetStringAction(this.phoneNumber, continuation);
        action.receiver = obj;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetStringAction) create((D2.b_2) preferences, (Gd.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        ((D2.b_2) receiver).e(PreferenceKeys.onboardingPhoneNumberKey, this.phoneNumber);
        return Unit.INSTANCE;
    }
}

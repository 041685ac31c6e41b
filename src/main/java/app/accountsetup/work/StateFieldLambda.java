/*
 * Maps a Contact to its organization. invoke goes through create, which builds a new arity-2
 * instance with the contact in L$0, and invokeSuspend on that instance reads the field, so each
 * call works on its own copy.
 */
package app.accountsetup.work;

import Id.j_2;

import app.model2.Contact;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateFieldLambda extends j_2 implements Function2 {
    public Object L$0;

    @Override
    public final Object invoke(Object contact, Object continuation2) {
        return ((StateFieldLambda) create((Contact) contact, (Gd.a_2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    public StateFieldLambda(int arity, Gd.a_2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        StateFieldLambda stateFieldLambda = new StateFieldLambda(2, continuation2);
        // The contact is stored as a plain Object; invokeSuspend casts it back to Contact before
        // reading organization.
        stateFieldLambda.L$0 = obj;
        return stateFieldLambda;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        Cd.q_2.b(p1);
        return ((Contact) this.L$0).organization;
    }
}

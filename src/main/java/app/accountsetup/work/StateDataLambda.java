/*
 * Maps a Contact to its email. invoke passes the contact to create, which builds a new instance of
 * arity 2 holding it in L$0, and invokeSuspend on that new instance returns the field, so no two
 * calls share L$0.
 */
package app.accountsetup.work;

import Id.j_2;

import app.model2.Contact;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateDataLambda extends j_2 implements Function2 {
    public Object L$0;

    @Override
    public final Object invoke(Object contact, Object continuation2) {
        return ((StateDataLambda) create((Contact) contact, (Gd.a_2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    public StateDataLambda(int arity, Gd.a_2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        StateDataLambda stateDataLambda = new StateDataLambda(2, continuation2);
        // The contact is kept untyped here; invokeSuspend casts it back to Contact before reading
        // email.
        stateDataLambda.L$0 = obj;
        return stateDataLambda;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        Cd.q_2.b(p1);
        return ((Contact) this.L$0).email;
    }
}

/*
 * Suspend lambda that maps a PublicUserProfile to its organization field. It never suspends and
 * returns the field directly.
 */
package app.network3;

import Cd.q_2;

import app.model2.PublicUserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrganizationNameCollector extends Id.j_2 implements Function2 {
    public Object L$0;

    public OrganizationNameCollector(int i, Gd.a_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // Each call creates a new instance with arity 2 and stores the profile for invokeSuspend.
        OrganizationNameCollector organizationNameCollector = new OrganizationNameCollector(2, continuation);
        organizationNameCollector.L$0 = obj;
        return organizationNameCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OrganizationNameCollector) create((PublicUserProfile) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        q_2.b(obj);
        // A null profile throws NullPointerException here; whatever organization holds, including
        // null, is returned unchanged.
        return ((PublicUserProfile) this.L$0).organization;
    }
}

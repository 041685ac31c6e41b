/*
 * Suspend lambda that maps a PublicUserProfile to its organization's name, or to null when the
 * profile has no organization. invoke builds a fresh instance through create, which stores the
 * profile in state, and then runs invokeSuspend on that new instance.
 */
package app.categories;

import Cd.q_2;
import Gd.a_2;
import Id.j_2;
import app.model2.OrganizationInfo;
import app.model2.PublicUserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LatestValueSuspendLambda extends j_2 implements Function2 {
    public Object state;

    public LatestValueSuspendLambda(int arity, a_2 completion) {
        super(arity, completion);
    }

    @Override
    public final a_2 create(Object obj, a_2 completion) {
        LatestValueSuspendLambda latestValueSuspendLambda = new LatestValueSuspendLambda(2, completion);
        latestValueSuspendLambda.state = obj;
        return latestValueSuspendLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object profile, Object completion) {
        return ((LatestValueSuspendLambda) create((PublicUserProfile) profile, (a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // q_2.b receives the incoming result first; the name lookup below does not use result.
        q_2.b(result);
        // A null state throws NullPointerException on the organization read; only a missing
        // organization yields null.
        PublicUserProfile $this$value = (PublicUserProfile) this.state;
        OrganizationInfo it = $this$value.organization;
        return it != null ? it.organizationName : null;
    }
}

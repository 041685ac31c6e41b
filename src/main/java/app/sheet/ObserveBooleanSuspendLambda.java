/*
 * Coroutine body that reads the current Boolean from valueState and passes it to the b method of
 * target, finishing in one step with Unit. invoke makes a copy bound to the given continuation
 * through create and runs that copy. target is declared as ob.d_2 but cast to ob.g_2, so it must
 * be that type.
 */
package app.sheet;

import H0.r1_2;

import app.jobs.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObserveBooleanSuspendLambda extends Id.j_2 implements Function2 {

    public final ob.d_2 target;

    public final r1_2 valueState;

    public ObserveBooleanSuspendLambda(ob.d_2 target, r1_2 valueState, Gd.a_2 createdBy) {
        super(2, createdBy);
        this.target = target;
        this.valueState = valueState;
    }

    @Override
    public final Gd.a_2 create(Object object, Gd.a_2 createdBy) {
        ObserveBooleanSuspendLambda lambda = new ObserveBooleanSuspendLambda(target, valueState,
                createdBy);
        return lambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Object result =
                ((ObserveBooleanSuspendLambda) this.create((J_2) object,
                        (Gd.a_2) object2)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Hd.a_2 cls = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        float f = MediaQualityBottomSheetScreen.sheetPadding;

        // valueState must hold a non-null Boolean, because it is unboxed before target is called.
        Boolean value = (Boolean) this.valueState.getValue();
        boolean deref = value;
        ((ob.g_2) target).b(value);

        return Unit.INSTANCE;
    }
}

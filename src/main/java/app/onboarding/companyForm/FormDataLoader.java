/*
 * Coroutine block that takes a FormEndpoint.FormData value and returns its getData() result, or
 * null when the value is null. invoke passes the value through create, which stores it in result,
 * and then runs invokeSuspend on that new instance.
 */
package app.onboarding.companyForm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.common.network.FormEndpoint;

public final class FormDataLoader extends Id.j_2 implements Function2 {
    /**
     * Holds the value passed to create; invokeSuspend reads it back as FormData.
     */
    public Object result;

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        FormDataLoader loader = new FormDataLoader(2, continuation);
        loader.result = value;
        return loader;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((FormDataLoader) create((FormEndpoint.FormData) value, (Gd.a_2) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        Hd.a_2 coroutineSuspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(input);
        FormEndpoint.FormData formData = (FormEndpoint.FormData) result;
        if (formData != null) {
            return formData.getData();
        }
        return null;
    }

    public FormDataLoader(int arity, Gd.a_2 continuation) {
        super(arity, continuation);
    }
}

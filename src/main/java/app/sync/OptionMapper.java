/*
 * Maps a PrivateOrganization to its features field. create builds a new instance with arity 2 that
 * holds the organization, and invoke runs it and returns that field.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PrivateOrganization;
import coroutines.SuspendLambda;
import results.ResultChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OptionMapper extends SuspendLambda implements Function2 {
    public Object option;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An argument that is not a PrivateOrganization fails here with ClassCastException.
        OptionMapper optionMapper = (OptionMapper) create((PrivateOrganization) obj, (Continuation2) obj2);
        return optionMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        OptionMapper optionMapper = new OptionMapper(2, continuation2);
        optionMapper.option = obj;
        return optionMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        return ((PrivateOrganization) this.option).features;
    }

    /**
     * The arity goes straight to SuspendLambda; create always passes 2.
     */
    public OptionMapper(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }
}

/*
 * Suspend function of one PublicUserProfile that returns that profile's organization field. invoke
 * builds a fresh copy through create with the profile stored in profile, then runs the copy at
 * once, so the result comes back directly without suspending.
 */
package app.admin;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;

import results.ResultKt;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReminderTimeMapper extends SuspendLambda implements Function2 {
    public Object profile;

    public ReminderTimeMapper(int i, Continuation2 continuation) {
        // The arity comes from the caller. Copies made by create always use 2, counting the
        // profile and the continuation.
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ReminderTimeMapper reminderTimeMapper = new ReminderTimeMapper(2, continuation);
        reminderTimeMapper.profile = obj;
        return reminderTimeMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a PublicUserProfile throws ClassCastException here, before
        // any copy is made.
        return ((ReminderTimeMapper) create((PublicUserProfile) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return ((PublicUserProfile) this.profile).organization;
    }
}

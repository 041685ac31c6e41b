package app.theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs a plain two-argument block inside a coroutine scope.
 */
public final class ScopedBlockContinuation extends SuspendLambda implements Function2 {
    public Object scopeValue;
    public final Function2 $block;
    public final Y3.H_2 $listener;

    public ScopedBlockContinuation(Function2 $block, Y3.H_2 $listener, Continuation continuation) {
        super(2, continuation);
        this.$block = $block;
        this.$listener = $listener;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ScopedBlockContinuation instance = new ScopedBlockContinuation(this.$block, this.$listener, continuation);
        instance.scopeValue = scope;
        return instance;
    }

    @Override
    public final Object invoke(Object $scope, Object $completion) {
        return ((ScopedBlockContinuation) create((CoroutineScope) $scope, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        CoroutineScope scope = (CoroutineScope) this.scopeValue;
        // The block's return value is discarded, and Unit is always returned. The block runs
        // directly on this coroutine without a suspension point.
        this.$block.invoke(scope, this.$listener);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that runs a captured two-argument block once with the coroutine's scope and a
 * NavController, then finishes with Unit. create builds a fresh instance with the same block and
 * controller and keeps the scope in scopeValue, and invoke creates and runs it at once. The block
 * is called as an ordinary function, so this body never suspends.
 */
package app.theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavController;
import kotlin.ResultKt;

public final class ScopedBlockContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scopeValue;
    public final Function2 $block;
    public final NavController $listener;

    public ScopedBlockContinuation(Function2 $block, NavController $listener, Continuation continuation) {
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
        // A failed incoming result is rethrown here, before the block can run.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scopeValue;
        // The block's return value is dropped, and Unit is reported instead.
        this.$block.invoke(scope, this.$listener);
        return Unit.INSTANCE;
    }
}

/*
 * Runs a coroutine that hides the sheet through the captured SheetController and then finishes
 * with Unit. invoke takes a scope and a continuation, builds a fresh instance through create so
 * that each call starts at label 0, and runs invokeSuspend on it. Label 0 stores 1 before calling
 * hide, so if hide suspends, the resume lands in the label 1 branch, which only rethrows a failed
 * result and returns Unit.
 */
package app.gesture;

import app.compose.SheetController;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BundledMediaPreviewSuspendLambda extends SuspendLambda implements Function2 {
    public int label;
    public final SheetController sheetController;

    public BundledMediaPreviewSuspendLambda(SheetController sheetController, Continuation continuation) {
        super(2, continuation);
        this.sheetController = sheetController;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new BundledMediaPreviewSuspendLambda(sheetController, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((BundledMediaPreviewSuspendLambda) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // A label other than 0 or 1 means the body was resumed without having been
                // started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(o);
        } else {
            ResultKt.throwOnFailure(o);
            this.label = 1;
            if (sheetController.hide(this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}

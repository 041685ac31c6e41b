/*
 * Adapts a two-index callback to a four-argument suspend function taking a scope, two IndexedTodo
 * items and a continuation. invoke ignores the scope and calls collectIndexPair, which builds a
 * fresh instance with the same callback and view, stores the items on it and runs invokeSuspend at
 * once. That body has no suspension point: it passes both indices minus one to the callback, then
 * sets flag 27 on the view, and returns Unit.
 */
package app.compose3;

import android.view.View;
import app.jobs.CoroutineScope;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.ui.lazy2.IndexedTodo;
import app.util.ResultKt;
import app.view.ViewHelper;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PairedIndexSuspend extends SuspendLambda implements Function4 {

    public final int variant;
    public final Function2 callback;
    public final View view;
    /**
     * Filled only on the copy made by collectIndexPair; invokeSuspend dereferences both, so
     * calling it on an instance where they are still null throws NullPointerException.
     */
    public IndexedTodo nextItem;
    public IndexedTodo prevItem;

    public PairedIndexSuspend(Function2 callback, View view, Continuation2 continuation, int variant) {
        // Arity 4 matches the four parameters of Function4.
        super(4, continuation);
        this.variant = variant;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                return collectIndexPair((IndexedTodo) obj2, (IndexedTodo) obj3, (Continuation2) obj4);
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                return collectIndexPair((IndexedTodo) obj2, (IndexedTodo) obj3, (Continuation2) obj4);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.checkFailure(obj);
                IndexedTodo prev = this.prevItem;
                IndexedTodo next = this.nextItem;
                // The next item's index comes first: with prev index 5 and next index 3 the
                // callback receives (2, 4). Variant 0 assumes callback is non-null.
                this.callback.invoke(new Integer(next.getIndex() - 1), new Integer(prev.getIndex() - 1));
                ViewHelper.setFlag(this.view, 27);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.checkFailure(obj);
                IndexedTodo prev = this.prevItem;
                IndexedTodo next = this.nextItem;
                Function2 callback = this.callback;
                // Other variants skip both the callback and the view flag when no callback was
                // given.
                if (callback != null) {
                    callback.invoke(new Integer(next.getIndex() - 1), new Integer(prev.getIndex() - 1));
                    ViewHelper.setFlag(this.view, 27);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Any non-zero variant is passed on as 1, which selects the null-checked body in
     * invokeSuspend; the receiver's own fields are left untouched.
     */
    public final Object collectIndexPair(IndexedTodo prev, IndexedTodo next, Continuation2 continuation) {
        switch (this.variant) {
            case 0: {
                Function2 callback = this.callback;
                View view = this.view;
                PairedIndexSuspend pairedIndexSuspend = new PairedIndexSuspend(callback, view, continuation, 0);
                pairedIndexSuspend.prevItem = prev;
                pairedIndexSuspend.nextItem = next;
                return pairedIndexSuspend.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Function2 callback = this.callback;
                View view = this.view;
                PairedIndexSuspend pairedIndexSuspend = new PairedIndexSuspend(callback, view, continuation, 1);
                pairedIndexSuspend.prevItem = prev;
                pairedIndexSuspend.nextItem = next;
                return pairedIndexSuspend.invokeSuspend(Unit.INSTANCE);
            }
        }
    }
}

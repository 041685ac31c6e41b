/*
 * Combines a boolean flag and an ItemList into one Boolean, in one of two forms chosen by variant.
 * Variant 0 gives true only when the flag is false and the list is empty. Any other variant gives
 * true only when the list is non-empty and the flag is false. invoke reads its two arguments in
 * the order that form expects, copies them to a new instance of that form, and runs invokeSuspend
 * on it.
 */
package app.coroutines;

import app.collections.ItemList;
import app.coroutine.context.Continuation;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class EmptyStateCheck extends SuspendLambda implements Function3 {
    public ItemList L$0;
    public boolean Z$0;
    // 0: invoked as (flag, items); otherwise as (items, flag)
    public final int variant;

    /**
     * Arity is fixed at 3, two inputs plus the continuation, whatever the variant.
     */
    public EmptyStateCheck(int variant, Continuation continuation) {
        super(3, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0: {
                boolean flag = (Boolean) p1;
                ItemList itemList = (ItemList) p2;
                EmptyStateCheck check = new EmptyStateCheck(0, (Continuation) p3);
                check.Z$0 = flag;
                check.L$0 = itemList;
                return check.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ItemList itemList = (ItemList) p1;
                boolean flag = (Boolean) p2;
                EmptyStateCheck check = new EmptyStateCheck(1, (Continuation) p3);
                check.L$0 = itemList;
                check.Z$0 = flag;
                return check.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (variant) {
            case 0: {
                ResultKt.throwOnFailure($result);
                boolean flag = this.Z$0;
                ItemList it = this.L$0;
                // For example, flag false with an empty list gives true, while flag true gives
                // false whatever the list holds.
                return !flag && it.isEmpty();
            }
            default: {
                ResultKt.throwOnFailure($result);
                ItemList it = this.L$0;
                boolean flag = this.Z$0;
                // For example, a list with one item and flag false gives true, while an empty list
                // gives false.
                return !it.isEmpty() && !flag;
            }
        }
    }
}

/*
 * A zero-argument click callback that passes a captured CategoryItem, or that item's id, to a
 * captured Function1. dispatch chooses the argument by kind, and invoke calls dispatch and returns
 * Unit.
 */
package app.ui.categories;

import app.model2.CategoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler with value dispatch.
 */
public final class SwitchActionLambda implements Function0 {
    /**
     * Kinds 0, 2 and 4 pass looperType.getId(). Kinds 1 and 3, and any other value, pass the
     * CategoryItem itself. For example, kind 4 calls address with the item's id, and kind 9 calls
     * it with the item.
     */
    public final int kind;
    public final Function1 address;
    public final CategoryItem looperType;

    /**
     * kind comes last here, unlike in the field order.
     */
    public SwitchActionLambda(Function1 address, CategoryItem looperType, int kind) {
        this.kind = kind;
        this.address = address;
        this.looperType = looperType;
    }

    /**
     * If looperType is null, the id branches throw from getId before address is called, and the
     * other branches pass the null on.
     */
    public final void dispatch() {
        switch (kind) {
            case 0: {
                Function1 onNextAction = address;
                CategoryItem looper = this.looperType;

                onNextAction.invoke(looper.getId());
                return;
            }

            case 1: {
                Function1 onToggleExpanded = address;
                CategoryItem otherLooper = this.looperType;

                onToggleExpanded.invoke(otherLooper);
                return;
            }

            case 2: {
                Function1 onNext = address;
                CategoryItem highScoreLooper = this.looperType;

                onNext.invoke(highScoreLooper.getId());
                return;
            }

            case 3: {
                Function1 onClick = address;
                CategoryItem category = this.looperType;

                onClick.invoke(category);
                return;
            }

            case 4: {
                Function1 onSubmit = address;
                CategoryItem message = this.looperType;

                onSubmit.invoke(message.getId());
                return;
            }

            default: {
                Function1 onUpdateOrCreate = address;
                CategoryItem item = this.looperType;

                onUpdateOrCreate.invoke(item);
                return;
            }
        }
    }

    /**
     * Every branch makes the same call, so the result is Unit whatever kind holds.
     */
    @Override public Object invoke() {
        switch (kind) {
            case 0: { dispatch(); return Unit.INSTANCE; }
            case 1: { dispatch(); return Unit.INSTANCE; }
            case 2: { dispatch(); return Unit.INSTANCE; }
            case 3: { dispatch(); return Unit.INSTANCE; }
            case 4: { dispatch(); return Unit.INSTANCE; }
            default: { dispatch(); return Unit.INSTANCE; }
        }
    }
}

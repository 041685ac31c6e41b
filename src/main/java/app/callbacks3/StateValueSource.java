/*
 * Turns an AnimationValue into a no-argument callback selected by kind; the value must be an
 * AnimatableFloat. Kind 0 returns whether the value is non-zero. Kinds 1 through 9 return the
 * current float. Kind 10, or any other value, resets the value to 0 and returns Unit.
 */
package app.callbacks3;

import runtime.snapshot.AnimatableFloat;
import runtime.snapshot.AnimationValue;

import app.chat.ui.ChatScreenKt;

import app.chat.input.ChatInputBarKt;

import app.chat.ui2.MessageUiKt;

import app.swipe2.TaskListUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateValueSource implements Function0 {

    public final int kind;
    /**
     * source is cast to AnimatableFloat in every branch, so any other AnimationValue fails with
     * ClassCastException as soon as invoke runs.
     */
    public final AnimationValue source;

    public StateValueSource(AnimationValue source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
public final Object invoke() {
    int kind = this.kind;
    AnimationValue source = this.source;
    switch (kind) {

        case 0:
            // Example: 0.0 gives false and 0.3 gives true; -0.0 compares equal to zero and also
            // gives false.
            return (((AnimatableFloat) source).getFloatValue() == 0f) == false;

        case 1:
            return ((AnimatableFloat) source).getFloatValue();

        case 2:
            return ((AnimatableFloat) source).getFloatValue();

        case 3: {
            float spacing = MessageUiKt.TinySpacing;
            return ((AnimatableFloat) source).getFloatValue();
        }

        case 4: {
            float spacing = ChatScreenKt.EdgePadding;
            return ((AnimatableFloat) source).getFloatValue();
        }

        case 5: {
            float spacing = ChatScreenKt.EdgePadding;
            return ((AnimatableFloat) source).getFloatValue();
        }

        case 6: {
            float spacing = ChatInputBarKt.iconSize;
            return ((AnimatableFloat) source).getFloatValue();
        }

        case 7: {
            float spacing = ChatInputBarKt.iconSize;
            return ((AnimatableFloat) source).getFloatValue();
        }

        case 8:
            return ((AnimatableFloat) source).getFloatValue();

        case 9: {
            float spacing = TaskListUiKt.spacing;
            return ((AnimatableFloat) source).getFloatValue();
        }

        // Kinds 10 and above write 0 through setFloatValue, so a later kind 0 read on the same
        // source returns false.
        case 10: {
            ((AnimatableFloat) source).setFloatValue(0f);
            return Unit.INSTANCE;
        }

        default: {
            ((AnimatableFloat) source).setFloatValue(0f);
            return Unit.INSTANCE;
        }
    }
}
}

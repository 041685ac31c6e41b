/*
 * Callback that picks between onDrop and onLater by $isNotEditing, with three variants giving
 * different combinations.
 */
package app.lambdas.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.TodoScreenKt;

public final class ConditionalAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final boolean $isNotEditing;
    public final Function0 $onDrop;
    public final Function0 $onLater;

    public ConditionalAction(boolean z, Function0 function0, Function0 function02, int i) {
        this.variant = i;
        this.$isNotEditing = z;
        this.$onDrop = function0;
        this.$onLater = function02;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Exactly one runs: onDrop when not editing, onLater otherwise.
            case 0:
                if (this.$isNotEditing) {
                    this.$onDrop.invoke();
                } else {
                    this.$onLater.invoke();
                }
                return Unit.INSTANCE;
            // onLater always runs; when not editing, onDrop runs first, so both fire in the order
            // drop, then later.
            case 1:
                if (this.$isNotEditing) {
                    this.$onDrop.invoke();
                }
                this.$onLater.invoke();
                return Unit.INSTANCE;
            // Any variant other than 0 and 1: both run, drop then later, only when not editing;
            // while editing nothing runs.
            default:
                float f = TodoScreenKt.contentPadding;
                if (this.$isNotEditing) {
                    this.$onDrop.invoke();
                    this.$onLater.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

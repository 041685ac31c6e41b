/*
 * Runs one of two optional callbacks, chosen by two flags fixed at construction. It returns Unit
 * whether or not anything ran.
 */
package app.chat.ui2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallbackAction implements Function0 {
    public final boolean isPrimary;
    public final boolean isSecondary;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public ConditionalCallbackAction(Function0 function0, Function0 function02, boolean z, boolean z2) {
        this.isPrimary = z;
        this.isSecondary = z2;
        this.primaryAction = function0;
        this.secondaryAction = function02;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // When isPrimary and isSecondary are both true, the primary action runs. When only
        // isPrimary is true, the secondary action runs. When isPrimary is false, the primary
        // action runs whatever isSecondary holds. A null callback is skipped without error.
        boolean z = this.isPrimary;
        Function0 function0 = this.primaryAction;
        if (z) {
            if (this.isSecondary) {
                if (function0 != null) {
                    function0.invoke();
                }
            } else {
                Function0 function02 = this.secondaryAction;
                if (function02 != null) {
                    function02.invoke();
                }
            }
        } else if (z) {
            throw new NoWhenBranchMatchedException();
        } else if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}

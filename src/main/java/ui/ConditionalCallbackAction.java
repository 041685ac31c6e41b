/*
 * Runs an optional callback only when the screen is in Add mode or the item is selected, and
 * otherwise does nothing.
 */
package ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import taskdetail.ScreenMode;

public final class ConditionalCallbackAction implements Function0 {
    public final int kind;
    public final ScreenMode mode;
    public final boolean isSelected;
    public final Function0 callback;

    public ConditionalCallbackAction(ScreenMode mode, boolean isSelected, Function0 callback, int kind) {
        this.kind = kind;
        this.mode = mode;
        this.isSelected = isSelected;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Both branches apply the same test, so kind does not change the result. Mode View with
        // isSelected false skips the callback, while mode Add runs it even when isSelected is
        // false.
        switch (kind) {
            case 0:
                // A null callback is skipped rather than throwing, even when the mode test passes.
                if ((mode == ScreenMode.Add || isSelected) && callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if ((mode == ScreenMode.Add || isSelected) && callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

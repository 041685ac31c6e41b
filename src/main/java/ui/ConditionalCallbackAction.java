package ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs callback only in Add mode or when the item is selected. A null callback is skipped. Both
 * kinds behave identically.
 */
public final class ConditionalCallbackAction implements Function0 {
    public final int kind;
    public final CacheStatus mode;
    public final boolean isSelected;
    public final Function0 callback;

    public ConditionalCallbackAction(CacheStatus mode, boolean isSelected, Function0 callback, int kind) {
        this.kind = kind;
        this.mode = mode;
        this.isSelected = isSelected;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if ((mode == CacheStatus.Add || isSelected) && callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if ((mode == CacheStatus.Add || isSelected) && callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Reads a value from a CoroutineHolder each time it is invoked. Mode 0 returns the selected index
 * as an int. Modes 1, 2 and 3, and any other value, all return the current float of
 * weekState.scroll.
 */
package app.calendar;

import weekview.CoroutineHolder;

import kotlin.jvm.functions.Function0;

public final class CreationKeys implements Function0 {

    public final int mode;
    public final CoroutineHolder holder;

    public CreationKeys(CoroutineHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
public final Object invoke() {
    int mode = this.mode;
    CoroutineHolder holder = this.holder;

    switch (mode) {

        case 0: {
            // The state value is cast to Number, so it must hold a numeric value or the cast
            // fails.
            return ((Number) holder.selectedIndex.getValue()).intValue();
        }

        case 1: {
            return holder.weekState.scroll.getFloatValue();
        }

        case 2: {
            return holder.weekState.scroll.getFloatValue();
        }

        case 3: {
            return holder.weekState.scroll.getFloatValue();
        }

        default: {
            return holder.weekState.scroll.getFloatValue();
        }
    }
}
}

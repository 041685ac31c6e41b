/*
 * Builds a lookup table from Lifecycle.Event ordinal to a case number: ON_START is 1, ON_STOP is
 * 2, ON_DESTROY is 3 and every other event reads 0. This lets a switch branch on events by int.
 */
package app.theme;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    // Switch case index for each lifecycle event ordinal.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized from the runtime enum, so every ordinal indexes in range and unmapped
        // events read 0.
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each assignment is guarded by NoSuchFieldError, so a constant missing at runtime leaves
        // its slot at 0 instead of failing class initialization.
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}

/*
 * Fills case numbers for lifecycle events at class load: ON_RESUME is case 1, ON_PAUSE case 2, and
 * every other event stays 0 and takes a switch's default branch.
 */
package app.attachments;

import androidx.lifecycle.Lifecycle;

// Ordinal-to-case table for switches over lifecycle events
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}

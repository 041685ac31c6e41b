package app.ui5;

/**
 * Table indexed by androidx.lifecycle.Lifecycle.Event ordinal. Only ON_RESUME maps to 1, and every other entry
 * stays 0.
 */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] switchMap = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // NoSuchFieldError is swallowed, so a missing constant leaves its entry at 0 instead of
        // failing class setup.
        try {
            switchMap[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = switchMap;
    }
}

/*
 * Builds lookup tables from enum ordinals in a static block. $EnumSwitchMapping$0 maps
 * Lifecycle.Event.ON_RESUME to 1, and a FlashMode table sets index 1 to 1, index 0 to 2 and index
 * 2 to 3.
 */
package app.ui.screens3;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] eventMapping = new int[Lifecycle.Event.values().length];
        // Catching NoSuchFieldError lets the class still load if ON_RESUME is missing at run time.
        try {
            eventMapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = eventMapping;
        int[] flashModeMapping = new int[FlashMode.values().length];
        try {
            flashModeMapping[1] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            FlashMode flashMode = FlashMode.On;
            flashModeMapping[0] = 2;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            FlashMode flashMode = FlashMode.On;
            flashModeMapping[2] = 3;
        } catch (NoSuchFieldError unused4) {
        }
    }
}

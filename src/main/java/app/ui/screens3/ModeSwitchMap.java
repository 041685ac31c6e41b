/*
 * Builds a table with one int slot per Mode constant; slot 2 is set to 1 unless reading
 * Mode.DYNAMIC throws NoSuchFieldError.
 */
package app.ui.screens3;

import modes.Mode;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$modes$Mode;

    static {
        int[] ordinals = new int[Mode.values().length];
        try {
            Mode mode = Mode.DYNAMIC;
            ordinals[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$modes$Mode = ordinals;
    }
}

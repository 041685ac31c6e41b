/*
 * Fills an int table sized to the number of z_2 constants, giving slots 0, 1 and 2 the labels 1, 2
 * and 3; any further slots stay 0.
 */
package app.brinolin;

import Ud.z_2;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$Ud$z_2;

    static {
        // Switch labels indexed by enum ordinal.
        int[] map = new int[z_2.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$Ud$z_2 = map;
    }
}

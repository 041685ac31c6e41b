/*
 * Builds a table, indexed by ForwardMode ordinal, from which a switch over ForwardMode reads its
 * case number.
 */
package app.ui7;

import app.navigation.args.ForwardMode;

public abstract class DirectionSwitchMap {

    // Maps ForwardMode ordinals to switch case indices.
    public static final int[] $SwitchMap$app$navigation$args$ForwardMode;

    static {
        // The array has one slot per ForwardMode constant, and slots never assigned stay 0,
        // outside the case numbers 1 to 4.
        int[] map = new int[ForwardMode.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError skips only that slot.
        try {
            ForwardMode forward = ForwardMode.Forward;
            map[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ForwardMode forward = ForwardMode.Forward;
            map[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ForwardMode forward = ForwardMode.Forward;
            map[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ForwardMode forward = ForwardMode.Forward;
            map[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$navigation$args$ForwardMode = map;
    }
}

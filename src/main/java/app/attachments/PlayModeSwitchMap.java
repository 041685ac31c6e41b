/*
 * Fills case numbers for PlayMode at class load: LOOP is case 1, DIRECT case 2, and any other
 * constant stays 0 and falls to the default branch.
 */
package app.attachments;

import model.PlayMode;

// Ordinal-to-case table for switches over PlayMode
public abstract class PlayModeSwitchMap {
    public static final int[] $SwitchMap$model$PlayMode;

    static {
        int[] is = new int[PlayMode.values().length];
        try {
            is[PlayMode.LOOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayMode.DIRECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$PlayMode = is;
    }
}

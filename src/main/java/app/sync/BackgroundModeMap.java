/*
 * Holds a table sized to the number of AppState constants, with slot 1 set to 1 and every other
 * slot left at 0.
 */
package app.sync;

import appstate.AppState;

public abstract class BackgroundModeMap {
    public static final int[] appStateSwitchMap;

    static {
        int[] is = new int[AppState.values().length];
        try {
            AppState appState = AppState.Background;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        appStateSwitchMap = is;
    }
}

/*
 * Builds a table that turns each MediaType2 ordinal into a case number starting at 1, for switches
 * over that enum. Each entry is set in its own try, so a NoSuchFieldError leaves only that slot at
 * 0.
 */
package app.media.pager;

import app.channel.MediaType2;
import app.enums.EnumEntryList;

public abstract class ActionSwitchMap {
    // Maps MediaType2 ordinals to switch case numbers.
    public static final int[] $SwitchMap$app$channel$MediaType2;

    static {
        // The array is sized from values(), so any ordinal past 2 keeps the value 0.
        int[] map = new int[MediaType2.values().length];
        try {
            EnumEntryList entries = MediaType2.entries;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntryList entries = MediaType2.entries;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntryList entries = MediaType2.entries;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$channel$MediaType2 = map;
    }
}

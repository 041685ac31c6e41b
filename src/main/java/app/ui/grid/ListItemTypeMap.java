/*
 * Builds a table sized to MediaGridItemType's constants that holds 1 in slot 0; if DATE_HEADER is
 * missing at runtime, the guard leaves the table all zero.
 */
package app.ui.grid;

import app.channel.MediaGridItemType;

// Lookup table used when switching over MediaGridItemType.
public abstract class ListItemTypeMap {
    public static final int[] $SwitchMap$app$channel$MediaGridItemType;

    static {
        int[] mapping = new int[MediaGridItemType.values().length];
        try {
            MediaGridItemType type = MediaGridItemType.DATE_HEADER;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$channel$MediaGridItemType = mapping;
    }
}

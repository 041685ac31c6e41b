/*
 * Maps each MessageType ordinal to a switch case number: File to 1, Location to 2, and every other
 * type to 0.
 */
package app.chat.quote;

import app.model2.MessageType;

// Switch table from MessageType ordinals to case numbers.
public abstract class FileLocationTypeMap {
    public static final int[] $SwitchMap$app$model2$MessageType;

    static {
        // The array is sized to the enum's value count, so every ordinal indexes safely; a caught
        // NoSuchFieldError leaves that slot at 0.
        int[] iArr = new int[MessageType.values().length];
        try {
            iArr[MessageType.File.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageType.Location.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$MessageType = iArr;
    }
}

/*
 * Marks MessageType.Text with case 1; every other ordinal stays 0.
 */
package app.chat.quote;

import app.model2.MessageType;

// Switch table from MessageType ordinals to case numbers.
public abstract class TextTypeMap {
    public static final int[] $SwitchMap$app$model2$MessageType;

    static {
        // The array is sized from MessageType.values(), so any ordinal is a valid index; a caught
        // NoSuchFieldError leaves Text at 0.
        int[] iArr = new int[MessageType.values().length];
        try {
            iArr[MessageType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$MessageType = iArr;
    }
}

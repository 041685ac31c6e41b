/*
 * Maps each MessageType ordinal to a switch case number: Text to 1, Contact to 2, and every other
 * type to 0.
 */
package app.chat.quote;

import app.model2.MessageType;

// Switch table from MessageType ordinals to case numbers.
public abstract class TextContactTypeMap {
    public static final int[] $SwitchMap$app$model2$MessageType;

    static {
        // The array is sized to the enum's value count; a caught NoSuchFieldError leaves the
        // affected slot at 0 instead of failing class initialization.
        int[] iArr = new int[MessageType.values().length];
        try {
            iArr[MessageType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageType.Contact.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$MessageType = iArr;
    }
}

/*
 * Maps each MessageType ordinal to a switch case number: Contact to 1, Text to 2, and every other
 * type to 0.
 */
package app.chat.quote;

import app.model2.MessageType;

// Switch table from MessageType ordinals to case numbers.
public abstract class ContactTextTypeMap {
    public static final int[] $SwitchMap$app$model2$MessageType;

    static {
        // The array is sized to the enum's value count, so every ordinal is a valid index; a
        // caught NoSuchFieldError leaves that slot at 0.
        int[] iArr = new int[MessageType.values().length];
        try {
            iArr[MessageType.Contact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageType.Text.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$MessageType = iArr;
    }
}

/*
 * Maps AttachmentType ordinals to switch cases: Image is 1, Video is 2, and all others default to
 * 0. A NoSuchFieldError leaves its slot unset.
 */
package app.chat.messages;

import app.model2.AttachmentType;

public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$app$model2$AttachmentType;

    static {
        int[] iArr = new int[AttachmentType.values().length];
        try {
            iArr[AttachmentType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AttachmentType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$model2$AttachmentType = iArr;
    }
}

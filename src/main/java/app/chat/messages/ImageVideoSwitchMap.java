/*
 * Switch lookup table mapping AttachmentType.Image to case 1 and Video to case 2. Every other
 * ordinal stays 0, and a constant missing at run time is skipped.
 */
package app.chat.messages;

import app.model2.AttachmentType;

public abstract class ImageVideoSwitchMap {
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

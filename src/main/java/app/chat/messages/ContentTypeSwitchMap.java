/*
 * Builds lookup tables that turn enum ordinals into dense case numbers for switch statements.
 * AttachmentType Image, Video, Location, File, Contact and Tool map to 1 through 6. Any constant
 * not listed stays 0.
 */
package app.chat.messages;

import app.model2.AttachmentType;
import capture.CaptureMode;

public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$app$model2$AttachmentType;

    static {
        int[] iArr = new int[AttachmentType.values().length];
        // Each entry sits in its own try. A constant missing at run time throws NoSuchFieldError,
        // which leaves that slot 0 while the rest of the table still builds.
        try {
            iArr[AttachmentType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AttachmentType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AttachmentType.Location.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AttachmentType.File.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AttachmentType.Contact.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AttachmentType.Tool.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$model2$AttachmentType = iArr;
        // This table is sized from CaptureMode.values() but fills slots 0 and 1 by fixed index
        // rather than through ordinal().
        int[] iArr2 = new int[CaptureMode.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            CaptureMode captureMode = CaptureMode.Photo;
            iArr2[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
    }
}

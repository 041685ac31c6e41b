/*
 * Builds a table from each AttachmentType ordinal to a fixed case number, Image 1 through Audio 5,
 * for use by switch statements. Slots for any other constant stay 0.
 */
package app.sync;

import app.model2.AttachmentType;

public abstract class AttachmentTypeMap {
    public static final int[] attachmentTypeSwitchMap;

    static {
        int[] is = new int[AttachmentType.values().length];
        // Each NoSuchFieldError catch means a constant that no longer exists leaves its slot at 0
        // instead of failing class setup.
        try {
            is[AttachmentType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.Contact.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.File.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.Video.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.Audio.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        attachmentTypeSwitchMap = is;
    }
}

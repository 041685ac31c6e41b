/*
 * Builds, once at class load, a table from each AttachmentType ordinal to a switch case number:
 * Image 1, Video 2, Contact 3, Audio 4, Location 5, File 6.
 */
package app.attachment;

import app.model2.AttachmentType;

public abstract class AttachmentTypeOrdinals {
    public static final int[] $SwitchMap$app$model2$AttachmentType;

    static {
        // Sized to the enum as loaded at runtime, so any constant not set below keeps 0.
        int[] mapping = new int[AttachmentType.values().length];
        try {
            // If a constant is missing at runtime, the NoSuchFieldError is swallowed and only that
            // entry is skipped.
            mapping[AttachmentType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AttachmentType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AttachmentType.Contact.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AttachmentType.Audio.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AttachmentType.Location.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AttachmentType.File.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$AttachmentType = mapping;
    }
}

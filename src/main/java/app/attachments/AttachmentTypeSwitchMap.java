/*
 * Builds, once at class load, a lookup from each AttachmentType constant's ordinal to a case
 * number 1 through 8, in the order Audio, Video, Image, Contact, Location, File, Tool,
 * BundledMedia.
 */
package app.attachments;

import model.AttachmentType;

// Ordinal-to-case table for switches over AttachmentType
public abstract class AttachmentTypeSwitchMap {
    public static final int[] $SwitchMap$model$AttachmentType;

    static {
        // Slots not assigned below keep 0, which no case uses, so a switch over those constants
        // takes its default branch.
        int[] is = new int[AttachmentType.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // slot at 0 instead of failing class initialization.
        try {
            is[AttachmentType.Audio.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.Image.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.Contact.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.Location.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.File.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.Tool.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[AttachmentType.BundledMedia.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$AttachmentType = is;
    }
}

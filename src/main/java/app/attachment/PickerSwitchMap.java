/*
 * Builds at class load a static table of switch case numbers indexed by Side ordinal.
 */
package app.attachment;

import app.model2.AttachmentType;

public abstract class PickerSwitchMap {
    public static final int[] $SwitchMap$app$attachment$Side;

    static {
        // Side ordinals appear here as constants
        int[] sideMapping = new int[Side.values().length];
        // Index 2 gets case 1 and index 0 gets case 2; index 1 is never set and stays 0, as does
        // any further slot.
        try {
            sideMapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading Side.Left inside the try means a missing Left constant raises
            // NoSuchFieldError, which is caught and leaves index 0 at 0.
            Side left = Side.Left;
            sideMapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        int[] typeMapping = new int[AttachmentType.values().length];
        try {
            typeMapping[AttachmentType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[AttachmentType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[AttachmentType.Audio.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[AttachmentType.Contact.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[AttachmentType.Location.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[AttachmentType.File.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[AttachmentType.Tool.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The field holds the side mapping
        $SwitchMap$app$attachment$Side = sideMapping;
    }
}

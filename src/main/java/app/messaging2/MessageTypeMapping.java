/*
 * Builds, once at class load, a table indexed by MessageType ordinal that yields case numbers 1 to
 * 11. Any slot not assigned stays 0.
 */
package app.messaging2;

import app.model2.MessageType;

// Maps message type ordinals to switch case numbers.
public abstract class MessageTypeMapping {
    public static final int[] messageTypeOrdinals;

    static {
        // Sized to values().length, so every ordinal has a slot, and the default is 0.
        int[] ordinals = new int[MessageType.values().length];
        // Each assignment is guarded on its own. If a constant is absent at run time, the
        // NoSuchFieldError skips only that entry and the rest still fill.
        try {
            ordinals[MessageType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // For example, if Image has ordinal 1, then ordinals[1] becomes 2.
            ordinals[MessageType.Image.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MessageType.Video.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MessageType.Audio.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MessageType.File.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MessageType.Location.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MessageType.Tool.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MessageType.Contact.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MessageType.Admin.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MessageType.BundledMedia.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MessageType.Placeholder.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        // Published only after every entry is written, so readers never see a half-filled table.
        messageTypeOrdinals = ordinals;
    }
}

/*
 * Holds a singleton and seven named palette colors, built once in the static initializer from
 * literals via ColorValues.fromArgb. The fields are static finals, so each is assigned exactly
 * once there and read directly by callers.
 */
package app.theme;

import app.graphics.ColorValues;

public final class PaletteColors {
    public static final PaletteColors instance;

    public static final long surface;
    public static final long background;
    public static final long outline;
    public static final long error;
    public static final long success;
    public static final long warning;
    public static final long info;

    static {
        // The instance is created first in the block; since the colors are static, reading them
        // needs no instance.
        instance = new PaletteColors();

        ColorValues.fromArgb(4280790624L);
        ColorValues.fromArgb(4278222976L);
        ColorValues.fromArgb(4294632364L);
        ColorValues.fromArgb(4294627531L);
        ColorValues.fromArgb(4293783539L);
        surface = ColorValues.fromArgb(4294155282L);
        background = ColorValues.fromArgb(4294953984L);
        outline = ColorValues.fromArgb(4294916912L);
        ColorValues.fromArgb(4294765802L);
        ColorValues.fromArgb(4294913365L);
        error = ColorValues.fromArgb(4281648985L);
        success = ColorValues.fromArgb(4283979478L);
        warning = ColorValues.fromArgb(4289680094L);
        info = ColorValues.fromArgb(4291027199L);
    }
}

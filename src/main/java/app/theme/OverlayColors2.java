/*
 * Static table of one base color from ColorValues.fromArgb and its translucent variants. Each
 * variant is made by BrushHolder.withAlpha with the number in its name divided by 100 as the
 * fraction.
 */
package app.theme;

import app.brush.BrushHolder;
import app.graphics.ColorValues;

public abstract class OverlayColors2 {
    public static final int version;

    public static final long alpha0;
    public static final long alpha4;
    public static final long alpha8;
    public static final long alpha12;
    public static final long alpha16;
    public static final long alpha24;
    public static final long alpha32;
    public static final long alpha48;
    public static final long alpha56;

    public static final long base;

    static {
        version = 0;
        base = ColorValues.fromArgb(4294967295L);

        // base must be assigned above these lines because every withAlpha call reads it. For
        // example, alpha24 is base with fraction 0.24, and alpha0 uses 0.0.
        alpha0 = BrushHolder.withAlpha(base, 0.0F);
        alpha4 = BrushHolder.withAlpha(base, 0.04F);
        alpha8 = BrushHolder.withAlpha(base, 0.08F);
        alpha12 = BrushHolder.withAlpha(base, 0.12F);
        alpha16 = BrushHolder.withAlpha(base, 0.16F);
        alpha24 = BrushHolder.withAlpha(base, 0.24F);
        alpha32 = BrushHolder.withAlpha(base, 0.32F);
        alpha48 = BrushHolder.withAlpha(base, 0.48F);
        alpha56 = BrushHolder.withAlpha(base, 0.56F);

        BrushHolder.withAlpha(base, 0.64F);
        BrushHolder.withAlpha(base, 0.72F);
    }
}

/*
 * Gray theme palette built once in the static block. Literal packed colors go through
 * GraphicsFactory.color, and the overlays are baseColor at fixed alpha fractions via
 * ColorValues.withAlpha. All fields are static finals, so every reader sees the same values.
 */
package app.theme;

import androidx.compose.ui.graphics.GraphicsFactory;

import graphics.ColorValues;

/**
 * Gray palette with alpha overlays of the base color.
 */
public abstract class ColorPalette2 {
    /**
     * Fixed at 0 in the static block.
     */
    public static final int indexDark;
    public static final long scrim;
    public static final long background;
    public static final long baseColor;
    public static final long transparent;
    public static final long overlay4;
    public static final long overlay8;
    public static final long overlay12;
    public static final long overlay16;
    public static final long overlay48;
    public static final long overlay56;
    public static final long overlay64;
    public static final long overlay72;
    public static final long surface;
    public static final long surfaceVariant;
    public static final long onSurfaceMuted;
    public static final long gray87;
    public static final long gray92;
    public static final long gray96;

    static {
        indexDark = 0;
        // Scrim at 40% alpha
        scrim = ColorValues.withAlpha(GraphicsFactory.color(4278782475L), 0.4F);
        background = GraphicsFactory.color(4279769371L);
        baseColor = GraphicsFactory.color(4280295716L);

        // Overlays of the base color
        transparent = ColorValues.withAlpha(baseColor, 0.0F);
        // Each overlay uses the alpha fraction in its name, e.g. overlay48 is baseColor with 0.48.
        // baseColor is assigned above, which Java's definite-assignment rule requires before these
        // reads.
        overlay4 = ColorValues.withAlpha(baseColor, 0.04F);
        overlay8 = ColorValues.withAlpha(baseColor, 0.08F);
        overlay12 = ColorValues.withAlpha(baseColor, 0.12F);
        overlay16 = ColorValues.withAlpha(baseColor, 0.16F);
        overlay48 = ColorValues.withAlpha(baseColor, 0.48F);
        overlay56 = ColorValues.withAlpha(baseColor, 0.56F);
        overlay64 = ColorValues.withAlpha(baseColor, 0.64F);
        overlay72 = ColorValues.withAlpha(baseColor, 0.72F);

        surface = GraphicsFactory.color(4281348404L);
        surfaceVariant = GraphicsFactory.color(4282466885L);
        GraphicsFactory.color(4284506469L);
        onSurfaceMuted = GraphicsFactory.color(4288519842L);
        GraphicsFactory.color(4290559425L);
        gray87 = GraphicsFactory.color(4292862180L);
        gray92 = GraphicsFactory.color(4293585901L);
        gray96 = GraphicsFactory.color(4294309366L);
    }
}

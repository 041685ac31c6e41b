/*
 * Blue theme palette built once in the static block. Literal packed colors go through
 * GraphicsFactory.color, and the overlay fields are baseBlue or paleBlue with a fixed alpha via
 * ColorValues.withAlpha.
 */
package app.theme;

import androidx.compose.ui.graphics.GraphicsFactory;

import graphics.ColorValues;

/**
 * Blue palette with alpha overlays.
 */
public abstract class StatusColors {
    public static final int indeterminatePeriod;
    public static final long darkBlue;
    public static final long mediumBlue;
    public static final long baseBlue;
    public static final long blueOverlay12;
    public static final long blueOverlay16;
    public static final long blueOverlay24;
    public static final long brightBlue;
    public static final long paleBlue;
    public static final long paleBlueOverlay16;

    static {
        indeterminatePeriod = 0;
        darkBlue = GraphicsFactory.color(4278205306L);
        mediumBlue = GraphicsFactory.color(4278212018L);
        baseBlue = GraphicsFactory.color(4278221567L);
        // Alpha matches the name, e.g. blueOverlay24 uses 0.24; baseBlue is assigned first, as
        // definite assignment requires.
        blueOverlay12 = ColorValues.withAlpha(baseBlue, 0.12F);
        blueOverlay16 = ColorValues.withAlpha(baseBlue, 0.16F);
        blueOverlay24 = ColorValues.withAlpha(baseBlue, 0.24F);
        brightBlue = GraphicsFactory.color(4280323071L);
        GraphicsFactory.color(4282424575L);
        paleBlue = GraphicsFactory.color(4286627327L);
        // Built from paleBlue rather than baseBlue, at 0.16 alpha.
        paleBlueOverlay16 = ColorValues.withAlpha(paleBlue, 0.16F);
        GraphicsFactory.color(4288728831L);
        GraphicsFactory.color(4290830079L);
        GraphicsFactory.color(4292931583L);
    }
}

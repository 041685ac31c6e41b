/*
 * Turns seven packed color values into colors with ColorKt.Color once, at class load. Four of the
 * results are kept in static fields; the other three are not stored.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorPalette3 {
    public static final ColorPalette3 instance = new ColorPalette3();
    public static final long blue;
    public static final long paleBlue;
    public static final long cornflowerBlue;
    public static final long brightBlue;

    static {
        ColorKt.Color(4279179050L);
        ColorKt.Color(4282278082L);
        blue = ColorKt.Color(4278216921L);
        paleBlue = ColorKt.Color(4292471807L);
        cornflowerBlue = ColorKt.Color(4286750967L);
        ColorKt.Color(4292732413L);
        brightBlue = ColorKt.Color(4278221567L);
    }
}

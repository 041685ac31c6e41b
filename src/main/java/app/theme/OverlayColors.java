package app.theme;

import androidx.compose.ui.graphics.GraphicsFactory;

import graphics.ColorValues;

/**
 * Semi-transparent overlay colors for interactive states.
 */
public abstract class OverlayColors {
    /** Pressed state overlay (8% alpha). */
    public static final long pressed;

    /** Focus state overlay (12% alpha). */
    public static final long focus;

    static {
        // Both exposed overlays derive from this one base, so changing it changes pressed and
        // focus together.
        long base = GraphicsFactory.color(4279378212L);
        ColorValues.withAlpha(base, 0.04F);
        pressed = ColorValues.withAlpha(base, 0.08F);
        focus = ColorValues.withAlpha(base, 0.12F);
        ColorValues.withAlpha(base, 0.16F);
    }
}

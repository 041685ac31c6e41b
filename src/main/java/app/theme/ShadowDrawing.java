/*
 * Elevation constants and a shadow modifier. The modifier adds a drawBehind step to the given
 * Modifier2, handing a ShadowDrawer the offset, color, shape and elevation.
 */
package app.theme;

import android.graphics.Paint;

import androidx.compose.ui.draw.DrawModifiers;
import androidx.compose.ui.graphics.GraphicsFactory;

import app.functional.Modifier2;
import graphics.PaintWrapper;
import graphics.SurfaceShape;

public abstract class ShadowDrawing {
    public static final PaintWrapper shadowPaint = GraphicsFactory.paint();
    /**
     * Native Android Paint behind the single shared shadowPaint wrapper.
     */
    public static final Paint paint = ShadowDrawing.shadowPaint.nativePaint;

    // Elevation steps
    public static final float none;
    public static final float low;
    public static final float defaultElevation;
    public static final float mid;
    public static final float high;
    public static final float shadowDp;

    static {
        none = 0;
        low = 1;
        // defaultElevation and shadowDp both resolve to none, so both are 0, and the ShadowDrawer
        // below gets 0 in both of those slots.
        defaultElevation = none;
        mid = 2;
        high = 4;
        shadowDp = defaultElevation;
    }

    /**
     * Draws a shadow of the given shape and color behind the content.
     */
    public static Modifier2 shadow(Modifier2 modifier, SurfaceShape shape, long color, float elevation, float offset) {
        return DrawModifiers.drawBehind(modifier, new ShadowDrawer(offset, color, shadowDp, shape, none, elevation));
    }
}

/*
 * Shared rounded corner shapes with radii 8 and 16 from CornerShapes.rounded, plus a static check
 * that the fixed 50 percent corner size lies in [0, 100].
 */
package app.theme;

import shape.CornerShape;
import shape.CornerShapes;

/**
 * Rounded corner shapes.
 */
public abstract class DimensionTokens {
    public static final CornerShape shapeSmall = CornerShapes.rounded(8);
    public static final CornerShape shapeMedium = CornerShapes.rounded(16);

    static {
        // Range check for a 50 percent corner size
        float percent = 50;
        // Bounds are inclusive; the fixed 50 passes.
        if (percent < 0.0F || percent > 100.0F) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }
}

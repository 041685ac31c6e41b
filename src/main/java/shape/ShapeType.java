package shape;

/**
 * Ordinals follow declaration order, so reordering constants changes them.
 */
public enum ShapeType {
    Rect,
    RoundedRect,
    CutCorner,
    Oval,
    Polygon,
    Custom,
    ImageMask,
}

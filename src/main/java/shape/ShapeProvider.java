package shape;

import graphics.Shape;

/**
 * Adds a getter for a graphics Shape to ShapeSource.
 */
public interface ShapeProvider extends ShapeSource {
    Shape getShape();
}

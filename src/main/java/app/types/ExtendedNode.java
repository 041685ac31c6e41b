/*
 * Extends Element directly, not Node; only the two Extended frame queries take it.
 */
package app.types;

public interface ExtendedNode extends Element {
}

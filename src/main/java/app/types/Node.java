/*
 * Adds no members to Element, letting TypeOperations separate node queries from element ones.
 */
package app.types;

public interface Node extends Element {
}

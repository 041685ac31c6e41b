/*
 * Adds no members to Node; it types the container queries in TypeOperations.
 */
package app.types;

public interface ContainerNode extends Node {
}

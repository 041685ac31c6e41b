/*
 * Adds no members to Node; TypeOperations.frameOfLeaf accepts only this narrower type.
 */
package app.types;

public interface ContainerLeaf extends Node {
}

/*
 * Empty abstract base with no members; NoOpState extends it.
 */
package app.ui5;

public abstract class StateBase {
}

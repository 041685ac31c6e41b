/*
 * Empty abstract class that declares no members of its own.
 */
package app.coroutines;

public abstract class AbstractMarker {
}

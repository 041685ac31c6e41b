/*
 * Empty abstract type with no fields or methods, usable only through subclasses.
 */
package app.sync;

public abstract class MessageEvent {
}

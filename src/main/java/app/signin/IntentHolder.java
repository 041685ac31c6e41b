/*
 * Empty abstract class with no fields, methods or behaviour of its own.
 */
package app.signin;

public abstract class IntentHolder {
}

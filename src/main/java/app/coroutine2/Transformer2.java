/*
 * Single-method contract that maps one AuthProvider to another, so it can be implemented by a
 * lambda.
 */
package app.coroutine2;

public interface Transformer2 {

    AuthProvider transform(AuthProvider context);
}

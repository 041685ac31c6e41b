/*
 * Empty base class with a no-arg constructor and an int constructor that ignores its argument.
 */
package app.util.collections;

public class EmptyBase {
    public EmptyBase() {}

    public EmptyBase(int i) {}
}

/*
 * Plain base class with two constructors that do nothing; the int argument is ignored.
 */
package core;

public class BaseComponent {
    public BaseComponent() {
    }

    public BaseComponent(int i) {
    }
}

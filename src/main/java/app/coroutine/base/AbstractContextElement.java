/*
 * Abstract base that passes its key straight to KeyedElement's constructor and adds nothing else.
 */
package app.coroutine.base;

public abstract class AbstractContextElement extends KeyedElement {
    public AbstractContextElement(Object key) {
        super(key);
    }
}

/*
 * A BaseObject subclass with no members of its own, shared through INSTANCE.
 */
package app.state.atomic;

import app.base.BaseObject;

public final class NoOpSingleton extends BaseObject {

    public static final NoOpSingleton INSTANCE = new NoOpSingleton();

}

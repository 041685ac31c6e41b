/*
 * Exposes one shared instance in INSTANCE; the class declares no members of its own.
 */
package app.coroutine.context;

import kotlin.coroutines.g_2;

public final class EmptyContext implements g_2 {
    public static final EmptyContext INSTANCE = new EmptyContext();
}

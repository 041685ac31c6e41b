/*
 * Closeable coroutine scope that reports a set of active keys.
 */
package engine;

import java.io.Closeable;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public interface EngineSession extends CoroutineScope, Closeable {
    public abstract Set getActiveKeys();
}

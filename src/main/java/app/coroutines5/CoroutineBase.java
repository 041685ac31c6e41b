/*
 * Base for coroutine context elements that all register under the one static Key, so a context
 * holds at most one of them.
 */
package app.coroutines5;

import app.jobs.SheetStateHelper;

import app.modules.ModuleInstance;

import kotlin.coroutines.AbstractCoroutineContextElement;

public abstract class CoroutineBase extends AbstractCoroutineContextElement implements SheetStateHelper {
    public static final ModuleInstance Key = new ModuleInstance();

    /**
     * Passes Key to AbstractCoroutineContextElement as its argument.
     */
    protected CoroutineBase() {
        super(Key);
    }
}

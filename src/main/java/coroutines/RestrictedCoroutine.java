/*
 * Base for continuations that refuse any coroutine context: construction fails unless the
 * completion is null or runs in EmptyCoroutineContext, and getContext always reports the empty
 * context.
 */
package coroutines;

import app.coroutine.context.Continuation2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends AbstractContinuation {
    public RestrictedCoroutine(Continuation2 completion) {
        super(completion);
        // The check compares by identity against the EmptyCoroutineContext singleton.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}

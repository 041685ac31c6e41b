/*
 * Disposing asks the owner's handler to drop the stored task through removeCallbacks; owner and
 * task are fixed at construction and never replaced.
 */
package app.util.coroutine;

import app.jobs.Disposable;

public final class HandlerCallbackDisposable implements Disposable {
    public final OwnerHolder owner;
    public final Runnable task;

    public HandlerCallbackDisposable(OwnerHolder ownerHolder, Runnable runnable) {
        this.owner = ownerHolder;
        this.task = runnable;
    }

    @Override // app.jobs.Disposable
    public final void dispose() {
        this.owner.handler.removeCallbacks(this.task);
    }
}

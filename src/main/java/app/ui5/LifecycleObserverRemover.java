/*
 * A remember observer that, once the composer forgets it, hands the captured observer to the c
 * method of the owner's lifecycle. Every kind value takes the same call.
 */
package app.ui5;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.z_2;
import runtime.snapshot.RememberObserver;

public final class LifecycleObserverRemover implements RememberObserver {

    public final int kind;

    public final LifecycleOwner lifecycleOwner;

    public final z_2 observer;

    public LifecycleObserverRemover(LifecycleOwner lifecycleOwner, z_2 observer, int kind) {
        this.kind = kind;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override // runtime.snapshot.RememberObserver
    public final void onForgotten() {
        switch (this.kind) {
            case 0:
                // getLifecycle is read when the observer is forgotten, not at construction, so the
                // lifecycle the owner reports at that moment receives the observer.
                this.lifecycleOwner.getLifecycle().c(this.observer);
                break;
            case 1:
                this.lifecycleOwner.getLifecycle().c(this.observer);
                break;
            case 2:
                this.lifecycleOwner.getLifecycle().c(this.observer);
                break;
            case 3:
                this.lifecycleOwner.getLifecycle().c(this.observer);
                break;
            default:
                this.lifecycleOwner.getLifecycle().c(this.observer);
                break;
        }
    }
}

/*
 * Holds cleared-listeners and notifies each one when drained, which must happen on the main
 * thread.
 */
package app.viewmodel;

import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Iterator;

public final class PendingCallbacks {
    public final HashSet pending = new HashSet();

    public final void drainPending() {
        ThreadUtil.ensureMainThread();
        // Order follows HashSet iteration, so listeners are called in no defined order.
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            ((RetainedLifecycle.OnClearedListener) it.next()).onCleared();
        }
    }
}

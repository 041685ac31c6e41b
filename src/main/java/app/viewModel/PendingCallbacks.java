package app.viewmodel;

import android.os.Looper;

import app.ui.util2.AccountSetupWizardKt;

import java.util.HashSet;
import java.util.Iterator;

public final class PendingCallbacks {
    public final HashSet pending = new HashSet();

    public final void drainPending() {
        // The main thread is looked up once and cached for later calls.
        if (AccountSetupWizardKt.mainThread == null) {
            AccountSetupWizardKt.mainThread = Looper.getMainLooper().getThread();
        }
        // Any thread other than the main thread gets IllegalStateException, before the set is
        // touched.
        if (Thread.currentThread() != AccountSetupWizardKt.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.pending.iterator();
        if (it.hasNext()) {
            androidx.activity.h_2.w(it.next());
            throw null;
        }
    }
}

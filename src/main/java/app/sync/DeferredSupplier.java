/*
 * Supplies one of two values for a ContactsSyncManager when invoked, chosen by caseId.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

public final class DeferredSupplier implements Function0 {
    public final int caseId;
    public final ContactsSyncManager owner;

    public DeferredSupplier(ContactsSyncManager contactsSyncManager, int i) {
        this.caseId = i;
        this.owner = contactsSyncManager;
    }

    @Override
    public final Object invoke() {
        // Case 0 builds a new ChangeObserver on every call. Any other caseId returns the logged-in
        // component from the manager.
        switch (caseId) {
            case 0:
                return new ChangeObserver(this.owner);
            default:
                return this.owner.loggedInComponentManager.provideComponent();
        }
    }
}

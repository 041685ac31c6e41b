/*
 * Reacts to content change notifications by launching a ContactsChangeTask in the owning
 * ContactsSyncManager's coroutine scope, once per notification.
 */
package app.sync;

import android.database.ContentObserver;

import launcher.CoroutineLaunch;

public final class ChangeObserver extends ContentObserver {
    public final ContactsSyncManager owner;

    public ChangeObserver(ContactsSyncManager contactsSyncManager) {
        // With a null Handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.owner = contactsSyncManager;
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        ContactsSyncManager contactsSyncManager = this.owner;
        CoroutineLaunch.launch(contactsSyncManager.scope, null, null, new ContactsChangeTask(contactsSyncManager, null), 3);
    }
}

/*
 * Pool entry that carries a Bitmap and a fixed owner; when the pool calls onRelease, the entry
 * passes itself back to that owner's release method.
 */
package app.bitmap;

import android.graphics.Bitmap;

import pool.PoolEntry;

public final class BitmapTarget extends PoolEntry {
    public Bitmap bitmap;
    public final AccountDetailsFlowCollector owner;

    public BitmapTarget(AccountDetailsFlowCollector accountDetailsFlowCollector) {
        super();
        this.owner = accountDetailsFlowCollector;
    }

    @Override // pool.PoolEntry
    public final void onRelease() {
        this.owner.release(this);
    }
}

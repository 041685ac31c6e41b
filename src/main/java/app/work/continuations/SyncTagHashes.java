/*
 * Integer.hashCode returns its argument, so tagHash equals SyncConstants.syncTagHash.
 */
package app.work.continuations;

public abstract class SyncTagHashes {
    public static final int tagHash = Integer.hashCode(-1724204811);
}

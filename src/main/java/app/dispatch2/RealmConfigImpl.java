/*
 * Concrete Labeled configuration that adds no state or behaviour of its own; its constructor
 * forwards all nine arguments to BaseRealmConfig unchanged and in the same order.
 */
package app.dispatch2;

import app.nav.Labeled;
import io.realm.kotlin.internal.interop.C_2;
import java.util.Set;
import listeners.ChangeListener;
import logging.SyncLogger;

public final class RealmConfigImpl extends BaseRealmConfig implements Labeled {
    public RealmConfigImpl(String path, String maxNumberOfActiveVersions, Set set, long j, ChangeListener changeListener, ChangeListener changeListener2, long j2, C_2 logLevel, SyncLogger syncLogger) {
        super(path, maxNumberOfActiveVersions, set, j, changeListener, changeListener2, j2, logLevel, syncLogger);
    }
}

/*
 * Turns a measurement event callback into a Bundle and hands it to a listener, with the branch
 * fixed by kind at construction. Kind 0 reports only names found in a ViewModelScope's name set,
 * under the key events after optional renaming. Every other kind forwards the name, timestamp and
 * parameters unless the name is in CacheStatus.excludedEvents.
 */
package analytics3;

import android.os.Bundle;

import collect.ReadOnlySet;

import com.google.android.gms.common.internal.x_2;

import common.EventNameMapper;

import connector.ListenerHolder;

import holder.ViewModelScope;

import java.util.Set;

import measurement.FetchSettingsContinuation;
import measurement.SsoEndpointProvider;

public final class AnalyticsEventForwarder implements SsoEndpointProvider {
    public final int kind;
    public final Object target;

    public AnalyticsEventForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        // Only the value 0 selects the name-set branch; any other kind takes the default branch
        // and expects target to be a ListenerHolder.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ViewModelScope viewModelScope = (ViewModelScope) obj;
                if (((Set) viewModelScope.eventNames).contains(str2)) {
                    Bundle bundle3 = new Bundle();
                    ReadOnlySet excludedSet = CacheStatus.excludedEvents;
                    // A null alias means the name has no mapping, so the original name is sent
                    // unchanged.
                    String alias = EventNameMapper.map(str2, FetchSettingsContinuation.sourceNames, FetchSettingsContinuation.targetNames);
                    if (alias != null) {
                        str2 = alias;
                    }
                    bundle3.putString("events", str2);
                    ((x_2) viewModelScope.listener).i(2, bundle3);
                    return;
                }
                return;
            default:
                // A null first argument drops the event without calling the listener.
                if (str != null) {
                    ReadOnlySet excludedEvents = CacheStatus.excludedEvents;
                    if (!excludedEvents.contains(str2)) {
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("name", str2);
                        bundle4.putLong("timestampInMillis", j);
                        bundle4.putBundle("params", bundle);
                        ((x_2) ((ListenerHolder) obj).listener).i(3, bundle4);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

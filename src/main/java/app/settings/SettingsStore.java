/*
 * Builds its state once, in the constructor, by calling e_2.B0 with a new CacheStatus for the
 * given status and LoadBundleContinuation.DEFAULT. listener starts null.
 */
package app.settings;

import app.dispatch3.Dispatcher;

import com.bumptech.glide.e_2;

import runtime.snapshot.Deferred;
import runtime.snapshot.LoadBundleContinuation;

import kotlin.jvm.functions.Function1;

public final class SettingsStore implements AuthProvider {

    public final Deferred state;
    public Function1 listener;

    public SettingsStore(int status, Dispatcher dispatcher) {
        state = e_2.B0(new CacheStatus(status), LoadBundleContinuation.DEFAULT);
    }
}

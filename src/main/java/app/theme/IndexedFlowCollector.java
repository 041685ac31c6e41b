/*
 * Wraps an upstream nf.l_2 and, when b is called, passes it a RemoteConfigFetcher built from the
 * downstream collector, the owning UserPreferencesRepository and a variant number. The index fixed
 * at construction selects that variant, so a given instance always builds the same kind of
 * fetcher.
 */
package app.theme;

import kotlin.Unit;

public final class IndexedFlowCollector implements nf.l_2 {
    /**
     * Only read in b. Any value outside 0 to 4, including negatives, behaves exactly like 5.
     */
    public final int index;
    public final nf.l_2 upstream;
    public final UserPreferencesRepository owner;

    public IndexedFlowCollector(final nf.l_2 upstream, final UserPreferencesRepository owner, final int index) {
        super();
        this.index = index;
        this.upstream = upstream;
        this.owner = owner;
    }

    // Collects the upstream flow through a RemoteConfigFetcher variant chosen by index.
    @Override
    public final Object b(final nf.m_2 collector, final Gd.a_2 continuation) {
        final int index = this.index;
        final nf.l_2 upstream = this.upstream;
        final UserPreferencesRepository owner = this.owner;
        // Indexes 0 through 4 map to the same variant number, and the default branch uses 5. For
        // example, index 7 builds RemoteConfigFetcher(collector, owner, 5).
        switch (index) {
            case 0: {
                final Object result = upstream.b(new RemoteConfigFetcher(collector, owner, 0), continuation);
                // A suspension marker from upstream is returned unchanged so the caller suspends
                // too. Any completed result is replaced by Unit, which discards upstream's return
                // value.
                return result != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                final Object result = upstream.b(new RemoteConfigFetcher(collector, owner, 1), continuation);
                return result != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                final Object result = upstream.b(new RemoteConfigFetcher(collector, owner, 2), continuation);
                return result != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                final Object result = upstream.b(new RemoteConfigFetcher(collector, owner, 3), continuation);
                return result != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                final Object result = upstream.b(new RemoteConfigFetcher(collector, owner, 4), continuation);
                return result != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                final Object result = upstream.b(new RemoteConfigFetcher(collector, owner, 5), continuation);
                return result != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}

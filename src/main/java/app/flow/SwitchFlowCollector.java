/*
 * Collector whose mode picks how each incoming value drives the ReportSource sync. Realm states
 * and active counts decide between startSync and stopSync, and change items are handed to
 * changes.handleChange. Every branch returns COROUTINE_SUSPENDED when the call it makes suspends,
 * and Unit otherwise.
 */
package app.flow;

import app.channel.sync.SelectableItem;

import kotlin.Unit;

public final class SwitchFlowCollector implements nf.m_2 {
    public final int mode;
    public final ReportSource this$0;

    public SwitchFlowCollector(ReportSource reportSource, int i) {
        this.mode = i;
        this.this$0 = reportSource;
    }

    // mode 0: realm state changes, mode 1: active count changes, otherwise: change events
    @Override
    public Object g(Object obj, Gd.a_2 continuation2) {
        ReportSource reportSource2 = this.this$0;
        switch (this.mode) {
            case 0:
                RealmState state = (RealmState) obj;
                // The state is stored before any check, so realmState is updated even when no sync
                // call follows.
                reportSource2.realmState = state;
                if (state == RealmState.Open) {
                    int intValue = ((Number) reportSource2.changes.activeCount().getValue()).intValue();
                    // With an active count of 0, an Open state starts nothing; with a count of 3,
                    // startSync runs.
                    if (intValue > 0) {
                        Object sync = ReportSource.startSync(reportSource2, continuation2);
                        return sync == Hd.a_2.COROUTINE_SUSPENDED ? sync : Unit.INSTANCE;
                    }
                } else {
                    // Any state other than Open stops sync, but only while the active count is
                    // above 0.
                    int intValue2 = ((Number) reportSource2.changes.activeCount().getValue()).intValue();
                    if (intValue2 > 0) {
                        Object sync2 = ReportSource.stopSync(reportSource2, continuation2);
                        return sync2 == Hd.a_2.COROUTINE_SUSPENDED ? sync2 : Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                int intValue3 = ((Number) obj).intValue();
                if (intValue3 != 0) {
                    // Only a count of exactly 1 with no syncJob yet starts sync; counts such as 2,
                    // or 1 with a running syncJob, leave sync as it is.
                    if (intValue3 != 1 || reportSource2.syncJob != null) {
                        return Unit.INSTANCE;
                    }
                    Object sync3 = ReportSource.startSync(reportSource2, continuation2);
                    return sync3 == Hd.a_2.COROUTINE_SUSPENDED ? sync3 : Unit.INSTANCE;
                }
                // A count of 0 always stops sync, whatever realmState holds.
                Object sync4 = ReportSource.stopSync(reportSource2, continuation2);
                return sync4 == Hd.a_2.COROUTINE_SUSPENDED ? sync4 : Unit.INSTANCE;
            default:
                // Every mode other than 0 and 1 treats the value as a SelectableItem and forwards
                // it.
                Object change = reportSource2.changes.handleChange((SelectableItem) obj, continuation2);
                return change == Hd.a_2.COROUTINE_SUSPENDED ? change : Unit.INSTANCE;
        }
    }
}

/*
 * Reacts to each new list of public user profiles. create binds the list to a new listener and
 * invoke runs it straight away. invokeSuspend logs the list, cancels the store's current syncJob
 * and records a freshly launched MemberListSync for that list in the store's scope.
 */
package app.channel.sync;

import app.ui.ChannelUiHelpers;
import java.util.List;
import app.jobs.s0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;

// Restarts the member sync job whenever the list of public user profiles changes.
public final class MemberUpdatesListener extends Id.j_2 implements Function2 {
    public Object members;
    public final ChannelStore store;

    public MemberUpdatesListener(ChannelStore p1, Gd.a_2 p2) {
        super(2, p2);
        store = p1;
    }

    @Override
    public final Gd.a_2 create(Object p1, Gd.a_2 p2) {
        MemberUpdatesListener listener = new MemberUpdatesListener(store, p2);
        listener.members = p1;
        return listener;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MemberUpdatesListener) create((List) p1, (Gd.a_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(p1);
        List list = (List) members;
        AppLogger.INSTANCE.info("listening to members updates for public user profiles " + list);
        ChannelStore channelStore = store;
        s0_2 job = channelStore.syncJob;
        // The old job is cancelled before the field is overwritten, so a newer list supersedes the
        // older sync; on the first update syncJob is null and nothing is cancelled.
        if (job != null) {
            job.cancel(null);
        }
        channelStore.syncJob = ChannelUiHelpers.launchWithDefaults(channelStore.scope, null, null, new MemberListSync(channelStore, list, null), 3);
        return Unit.INSTANCE;
    }
}

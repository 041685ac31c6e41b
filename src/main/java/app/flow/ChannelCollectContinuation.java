/*
 * Resumption frame for RealmManager.awaitState; apart from result and label, its fields are
 * neither read nor written here. invokeSuspend stores the incoming value, sets bit 31 of label and
 * calls awaitState(false, this).
 */
package app.flow;

import app.nav.OwnerHolder;
import app.session.UserSession;

public final class ChannelCollectContinuation extends Id.c_2 {
    public boolean cancelled;
    public boolean closed;
    public UserSession collector;
    public OwnerHolder channel;
    public Object first;
    public Object second;
    public int label;
    public final RealmManager owner;

    public Object result;
    public ChannelCollectContinuation(RealmManager realmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object awaitState = this.owner.awaitState(false, this);
        // The COROUTINE_SUSPENDED marker goes back as is; any other result is wrapped in Cd.o_2
        // before it is returned.
        if (awaitState == Hd.a_2.COROUTINE_SUSPENDED) {
            return awaitState;
        }
        return new Cd.o_2<>(awaitState);
    }
}

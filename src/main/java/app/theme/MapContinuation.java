/*
 * Holds the resume state for InviteManager.inviteContacts and re-enters it with null arguments and
 * itself. It passes Hd.a_2.COROUTINE_SUSPENDED straight back and wraps any other result in Cd.o_2.
 */
package app.theme;

import java.util.Map;

public final class MapContinuation extends Id.c_2 {
    public Map contacts;
    public int label;
    public Object result;
    public final InviteManager inviteManager;

    public MapContinuation(InviteManager inviteManager, Gd.a_2 continuation) {
        super(continuation);
        this.inviteManager = inviteManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object inviteContacts = this.inviteManager.inviteContacts(null, null, null, this);
        // The identity check against the suspension marker keeps a pending call from being wrapped
        // as if it were a finished value.
        if (inviteContacts == Hd.a_2.COROUTINE_SUSPENDED) {
            return inviteContacts;
        }
        return new Cd.o_2<>(inviteContacts);
    }
}

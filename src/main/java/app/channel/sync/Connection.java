/*
 * Declares the connection operations the sync code uses. Waits and raw sends take a continuation
 * as their last argument, while state observation, the active toggle, the open check, channel
 * opening and scope access are plain calls.
 */
package app.channel.sync;

import app.reflect.KClassRef;
import java.util.List;

import app.coroutines4.S0_2;

public interface Connection {
    public abstract Object delay(long p0, Gd.a_2 p1);
    public abstract Object awaitState(boolean p0, Gd.a_2 p1);
    public abstract Object sendRaw(String p0, boolean p1, Gd.a_2 p2);
    public abstract nf.l_2 observeState();
    public abstract void setActive(boolean p0);
    public abstract boolean isOpen();
    public abstract DataSource openChannel(KClassRef type, List params);
    public abstract S0_2 getScope();
    public abstract Object pause(long p0, Gd.a_2 p1);
}

/*
 * Holds the suspended state of ProfileUpdateCollector.onProfileUpdate; its owner is that
 * collector, not the view model. invokeSuspend stores the resumed value in result2, sets the sign
 * bit of state, and re-enters onProfileUpdate with a null argument and this frame, whose fields
 * also carry an index, a size and message lists.
 */
package app.chat.messages;

import java.util.ArrayList;
import ws.loops.common.model.Message;

public final class ProcessMessagesContinuation extends Id.c_2 {
    public int size;
    public Object count;
    public Object current;
    public Object iterator;
    public Object next;
    public int state;
    public Object result2;
    public final ProfileUpdateCollector owner;
    public int index;
    public Object messages;
    public ArrayList list;
    public Message message;

    public ProcessMessagesContinuation(ProfileUpdateCollector profileUpdateCollector, Gd.a_2 continuation) {
        super(continuation);
        this.owner = profileUpdateCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result2 = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.onProfileUpdate(null, this);
    }
}

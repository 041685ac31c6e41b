/*
 * Holds the suspended state of ChatViewModel.loadBundledMessages, with fields for an iterator and
 * a message list. invokeSuspend stores the resumed value, sets the sign bit of state, and calls
 * the static method again with the owner and this frame.
 */
package app.chat.messages;

import java.util.Iterator;
import java.util.List;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class LoadMessagesContinuation extends Id.c_2 {
    public Object result;
    public int state;
    public final ChatViewModel owner;
    public Iterator iterator;
    public List messages;
    public ChatViewModel viewModel;

    public LoadMessagesContinuation(ChatViewModel viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ChatViewModel.loadBundledMessages(this.owner, this);
    }
}

/*
 * Holds the suspended state of ChatViewModel.loadOlderMessages, including a callback, an index and
 * two lists. invokeSuspend puts the resumed value in result2, sets the sign bit of state, and
 * re-enters the method with the owner, a null list, 0, a null callback and this frame.
 */
package app.chat.messages;

import java.util.List;
import kotlin.jvm.functions.Function1;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ProcessChannelsContinuation extends Id.c_2 {
    public Object result;
    public int state;
    public Object result2;
    public final ChatViewModel owner;
    public Function1 callback;
    public int i;
    public List channels;
    public List pending;
    public ChatViewModel viewModel;

    public ProcessChannelsContinuation(ChatViewModel viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result2 = result;
        this.state |= Integer.MIN_VALUE;
        return ChatViewModel.loadOlderMessages(this.owner, (List) null, 0, (Function1) null, this);
    }
}

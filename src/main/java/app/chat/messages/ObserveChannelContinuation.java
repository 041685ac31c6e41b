/*
 * Holds the suspended state of ChatViewModel.markChatAsRead. invokeSuspend stores the resumed
 * value, sets the sign bit of state, and calls that static method again with the owner and this
 * frame.
 */
package app.chat.messages;

import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ObserveChannelContinuation extends Id.c_2 {
    public Object result;
    public int state;
    public final ChatViewModel owner;
    public ChatViewModel viewModel;

    public ObserveChannelContinuation(ChatViewModel viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return ChatViewModel.markChatAsRead(this.owner, this);
    }
}

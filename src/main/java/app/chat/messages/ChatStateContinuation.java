package app.chat.messages;

import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatStateContinuation extends Id.c_2 {
    public Object result;
    public int state;
    public final ChatViewModel owner;
    public ChatViewModel viewModel;

    public ChatStateContinuation(ChatViewModel viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // Argument order differs from the sibling frames: null comes first, this frame second and
        // the owner last.
        return ChatViewModel.scrollToMessage(null, this, this.owner);
    }
}

package app.chat.messages;

import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatViewModelContinuation extends Id.c_2 {
    public Object result;
    public int state;
    public final ChatViewModel owner;
    public ChatViewModel viewModel;

    public ChatViewModelContinuation(ChatViewModel viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Resumes sendFileMessage with this frame after the sign bit has marked it as a
        // resumption.
        return ChatViewModel.sendFileMessage(this.owner, null, this);
    }
}

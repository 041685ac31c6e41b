/*
 * Holds the suspended state of the view model's sendFileFromUri call; owner is fixed at
 * construction, while result, state and viewModel are written as the call proceeds.
 */
package app.chat.messages;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ChatViewModel owner;
    public ChatViewModel viewModel;

    public ChatViewModelContinuation(ChatViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value delivered on resumption so that sendFileFromUri can read it back from
        // this frame.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Resumes sendFileFromUri with this frame after the sign bit has marked it as a
        // resumption.
        return this.owner.sendFileFromUri(null, this);
    }
}

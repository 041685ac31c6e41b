/*
 * Holds the suspended state of the view model's scrollToMessage call. invokeSuspend stores the
 * resumed value in result, sets the sign bit of state, and re-enters scrollToMessage with a null
 * argument and this frame.
 */
package app.chat.messages;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatStateContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ChatViewModel owner;
    public ChatViewModel viewModel;

    public ChatStateContinuation(ChatViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.scrollToMessage(null, this);
    }
}

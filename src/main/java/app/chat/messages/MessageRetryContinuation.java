/*
 * Holds the suspended state of ChatViewModel.deleteMessage, with fields for the target, current,
 * previous and next messages and a cancellable job. invokeSuspend stores the resumed value, sets
 * the sign bit of flags, and re-enters deleteMessage with this frame, the owner and a null
 * argument.
 */
package app.chat.messages;

import app.jobs.CancellableJob;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.common.model.Message;

public final class MessageRetryContinuation extends Id.c_2 {
    public Object result;
    public int flags;
    public Message current;
    public CancellableJob cursor;
    public Message message;
    public Message next;
    public Message previous;
    public int state;
    public final ChatViewModel owner;
    public ChatViewModel viewModel;

    public MessageRetryContinuation(ChatViewModel viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return ChatViewModel.deleteMessage(this, this.owner, null);
    }
}

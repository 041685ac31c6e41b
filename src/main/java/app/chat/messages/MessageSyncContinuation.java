/*
 * Holds the suspended state of the view model's onMessageAdded call, with fields for a message,
 * the next and previous messages, and a cancellable job. invokeSuspend records the resumed value,
 * sets the sign bit of flags, and re-enters onMessageAdded with a null argument and this frame.
 */
package app.chat.messages;

import app.jobs.CancellableJob;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.common.model.Message;

public final class MessageSyncContinuation extends Id.c_2 {
    public Object result;
    public CancellableJob cursor;
    public int flags;
    public Message message;
    public Message next;
    public Message previous;
    public int state;
    public final ChatViewModel owner;
    public ChatViewModel viewModel;

    public MessageSyncContinuation(ChatViewModel viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return owner.onMessageAdded(null, this);
    }
}

/*
 * Saved frame for ChatPositionProvider.updatePosition. Its fields hold that method's values across
 * suspension, and each resume re-enters updatePosition with this frame.
 */
package app.sync;

import locks.Mutex;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.chat.ChatPositionData;
import ws.loops.common.model.Message;

public final class ChatMessageContinuation extends ContinuationImpl {
    public ChatPositionData chatPosition;
    public ChatPositionProvider chatRepository;
    public Message message;
    public final ChatPositionProvider repository;
    public Object result;
    public int state;
    public Mutex updates;

    public ChatMessageContinuation(ChatPositionProvider chatPositionProvider, Continuation2 continuation2) {
        super(continuation2);
        this.repository = chatPositionProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of state is set; the lower 31 bits are kept as they were.
        this.state |= Integer.MIN_VALUE;
        // Every argument besides this frame is passed as null or false.
        return this.repository.updatePosition(null, null, null, false, this);
    }
}

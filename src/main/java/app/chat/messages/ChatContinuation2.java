/*
 * Continuation object for ChatViewModel.createChatWithUser. On resumption it records the result,
 * sets the sign bit of label and calls createChatWithUser again with itself and null for the other
 * two arguments.
 */
package app.chat.messages;

import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.common.model.Message;

public final class ChatContinuation2 extends ContinuationImpl {
    public ChatViewModel L$0;
    public PublicUserProfile L$1;
    public Message L$2;
    public ChatViewModel L$3;
    public Object result;
    public int label;
    public final ChatViewModel this$0;

    public ChatContinuation2(ChatViewModel chatViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the usual Kotlin coroutine convention, the sign bit flags label as a resumption.
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.createChatWithUser(this.this$0, null, null, this);
    }
}

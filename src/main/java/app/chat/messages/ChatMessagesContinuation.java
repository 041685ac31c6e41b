/*
 * Continuation object for ChatViewModel.loadLinkPreviews. Resuming stores the result, sets label's
 * sign bit and re-enters loadLinkPreviews. That method takes the continuation first, then the view
 * model, then null.
 */
package app.chat.messages;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.util.Iterator;

import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.common.model.Message;

public final class ChatMessagesContinuation extends ContinuationImpl {
    public ChatViewModel L$0;
    public Message L$1;
    public Iterator L$2;
    public String L$3;
    public Object result;
    public int label;
    public final ChatViewModel this$0;

    public ChatMessagesContinuation(ChatViewModel chatViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.loadLinkPreviews(this, this.this$0, null);
    }
}

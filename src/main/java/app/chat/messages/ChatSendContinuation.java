/*
 * Continuation object whose resumption re-enters ChatViewModel.downloadAttachment. It saves the
 * result, sets label's sign bit and passes itself, the view model and null, in that order.
 */
package app.chat.messages;

import app.coroutine.context.Continuation2;
import app.model2.VoiceMemo;
import coroutines.ContinuationImpl;
import java.io.Serializable;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.common.model.Message;

public final class ChatSendContinuation extends ContinuationImpl {
    public ChatViewModel L$0;
    public Message L$1;
    public VoiceMemo L$2;
    public Object L$3;
    public Serializable L$4;
    public String L$5;
    public long J$0;
    public Object result;
    public int label;
    public final ChatViewModel this$0;

    public ChatSendContinuation(ChatViewModel chatViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks label as a resume, following the usual Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.downloadAttachment(this, this.this$0, null);
    }
}

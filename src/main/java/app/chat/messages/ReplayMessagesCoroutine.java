/*
 * Notifies the view model about each message in a fixed list. The list and the view model are set
 * at construction and copied by create. invokeSuspend calls notifyMessageChanged for every
 * element, in list order, and then returns Unit.
 */
package app.chat.messages;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.common.model.Message;

public final class ReplayMessagesCoroutine extends Id.j_2 implements Function2 {
    public final List messages;
    public final ChatViewModel owner;

    public ReplayMessagesCoroutine(List messages, Gd.a_2 continuation, ChatViewModel chatViewModel) {
        super(2, continuation);
        this.messages = messages;
        this.owner = chatViewModel;
    }

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        return new ReplayMessagesCoroutine(messages, continuation, owner);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((ReplayMessagesCoroutine) create((app.jobs.J_2) value, (Gd.a_2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(value);
        List messages = this.messages;
        // The size is read once before the loop, so the loop covers only the elements present at
        // that moment; an empty list makes no calls at all.
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            Message message = (Message) messages.get(i);
            owner.notifyMessageChanged(message);
        }
        return Unit.INSTANCE;
    }
}

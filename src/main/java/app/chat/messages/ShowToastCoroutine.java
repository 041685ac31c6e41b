/*
 * Asks the view model to show one fixed message resource. The view model is the only state, create
 * copies it into a fresh instance, and invokeSuspend makes the single call and returns Unit.
 */
package app.chat.messages;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ShowToastCoroutine extends Id.j_2 implements Function2 {
    public final ChatViewModel viewModel;

    public ShowToastCoroutine(ChatViewModel viewModel, Gd.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        return new ShowToastCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // create ignores the cast argument, so every invocation behaves the same whatever is
        // passed.
        return ((ShowToastCoroutine) create((app.jobs.J_2) value, (Gd.a_2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(value);
        viewModel.showMessageResource(2131887154);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that, when neither loading nor sending is in progress, stops typing and saves a
 * non-empty draft through the view model. invoke builds a fresh copy through create and runs it
 * once without suspending.
 */
package app.chat.ui;

import runtime.snapshot.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import coroutines.SuspendLambda;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatSyncSuspendLambda extends SuspendLambda implements Function2 {
    public final ChatViewModel $viewModel;
    public final State $isLoading;
    public final State $isSending;
    public final State $isDraftEmpty;

    public ChatSyncSuspendLambda(ChatViewModel chatViewModel, State isLoading, State isSending, State isDraftEmpty, Continuation2 continuation) {
        super(2, continuation);
        this.$viewModel = chatViewModel;
        this.$isLoading = isLoading;
        this.$isSending = isSending;
        this.$isDraftEmpty = isDraftEmpty;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // The scope value is ignored; only the captured view model and states carry over.
        return new ChatSyncSuspendLambda(this.$viewModel, this.$isLoading, this.$isSending, this.$isDraftEmpty, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChatSyncSuspendLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // States are read once when the body runs; if either is true nothing happens, e.g.
        // loading=false with sending=true skips both calls.
        if (!(Boolean) this.$isLoading.getValue() && !(Boolean) this.$isSending.getValue()) {
            this.$viewModel.stopTyping();
            // An empty draft is not saved, but typing is still stopped.
            if (!(Boolean) this.$isDraftEmpty.getValue()) {
                this.$viewModel.saveDraft();
            }
        }
        return Unit.INSTANCE;
    }
}

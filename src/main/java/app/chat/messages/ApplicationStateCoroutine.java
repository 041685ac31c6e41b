/*
 * Reacts to paired values of app lifecycle state and chat-screen activity. invoke receives the
 * lifecycle state, the screen flag and a continuation, copies the first two into a fresh instance,
 * and runs invokeSuspend. invokeSuspend logs both values and calls the view model's background
 * handler only when the lifecycle ordinal is 0. The screen flag is logged but never affects that
 * branch.
 */
package app.chat.messages;

import app.auth.AppLifecycleState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import logging2.AppLogger;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ApplicationStateCoroutine extends Id.j_2 implements Function3 {
    public AppLifecycleState appState;
    public boolean chatScreenActive;
    public final ChatViewModel viewModel;

    public ApplicationStateCoroutine(ChatViewModel viewModel, Gd.a_2 continuation) {
        super(3, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object value2, Object value3) {
        AppLifecycleState appState = (AppLifecycleState) value;
        boolean chatScreenActive = ((Boolean) value2).booleanValue();
        // Each call gets a new instance, so separate invocations never overwrite one another's
        // stored state and flag.
        ApplicationStateCoroutine coroutine = new ApplicationStateCoroutine(viewModel, (Gd.a_2) value3);
        coroutine.appState = appState;
        coroutine.chatScreenActive = chatScreenActive;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(value);
        AppLifecycleState appState = this.appState;
        boolean chatScreenActive = this.chatScreenActive;
        AppLogger.instance.info("applicationState: " + appState + ", chatScreenActive: " + chatScreenActive);
        int ordinal = appState.ordinal();
        // ordinal 0 is the background state
        if (ordinal == 0) {
            viewModel.handleBackground();
        }
        return Unit.INSTANCE;
    }
}

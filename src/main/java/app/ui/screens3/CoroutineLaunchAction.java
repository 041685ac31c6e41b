/*
 * Starts one of four coroutine blocks in the captured scope when invoked. selector chooses the
 * block, and each block is built with the chat repository and the state. invoke returns Unit right
 * after the launch call.
 */
package app.ui.screens3;

import app.chat.ChatRepository;
import app.jobs.CoroutineScope;
import app.ui.ChannelUiHelpers;
import runtime.snapshot.MutableState;
import runtime.snapshot.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoroutineLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final State state;
    public final ChatRepository viewModel;
    public final int selector;

    public CoroutineLaunchAction(CoroutineScope scope, ChatRepository chatRepository, MutableState state, int selector) {
        this.selector = selector;
        this.scope = scope;
        this.viewModel = chatRepository;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = this.scope;
        int selector = this.selector;
        State state = this.state;
        ChatRepository viewModel = this.viewModel;
        switch (selector) {
            case 0:
                // Every case passes the same two nulls and the value 3 to launchWithDefaults; only
                // the block type differs, and its last constructor argument is always null.
                ChannelUiHelpers.launchWithDefaults(scope, null, null, new ScrollToChatTab(viewModel, state, null), 3);
                return Unit.INSTANCE;
            case 1:
                ChannelUiHelpers.launchWithDefaults(scope, null, null, new ScrollToChatOnUpdate(viewModel, state, null), 3);
                return Unit.INSTANCE;
            case 2:
                ChannelUiHelpers.launchWithDefaults(scope, null, null, new ScrollToChatOnRecompose(viewModel, state, null), 3);
                return Unit.INSTANCE;
            // Selector 3 and any other value reach ScrollToChatOnChange.
            default:
                ChannelUiHelpers.launchWithDefaults(scope, null, null, new ScrollToChatOnChange(viewModel, state, null), 3);
                return Unit.INSTANCE;
        }
    }
}

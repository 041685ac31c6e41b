/*
 * Wraps a dismissal callback and a ChatViewModel into a no-argument action whose behavior is fixed
 * at construction: the constructor argument order selects kind 0 or kind 1.
 */
package app.ui.screens3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatDismissAction implements Function0 {
    public final int kind;
    public final Function0 onDone;
    public final ChatViewModel viewModel;

    public ChatDismissAction(Function0 callback1, ChatViewModel viewModel) {
        kind = 0;
        onDone = callback1;
        this.viewModel = viewModel;
    }

    public ChatDismissAction(ChatViewModel viewModel, Function0 callback2) {
        kind = 1;
        this.viewModel = viewModel;
        onDone = callback2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function0 onDone = this.onDone;
        ChatViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                // Kind 0 runs the callback first and only then clears the dismissed flag with
                // setDismissed(false).
                onDone.invoke();
                viewModel.setDismissed(false);
                return Unit.INSTANCE;
            default:
                // Kind 1 skips the callback while dismissBlocked holds true and instead passes
                // TRUE to dismissRequest.l; dismissBlocked must hold a non-null Boolean or the
                // unboxing throws.
                if (((Boolean) viewModel.dismissBlocked.getValue()).booleanValue()) {
                    viewModel.dismissRequest.l(Boolean.TRUE);
                } else {
                    onDone.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Wraps a Message and a callback as a no-argument action that hands the callback either the
 * message or its text. invoke routes every variant through dispatch, and only dispatch
 * distinguishes them. Variant 0 sends getText(). Variants 1 and 5 send the message only when a
 * callback is present. All other variants send it with no null check.
 */
package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ws.loops.common.model.Message;

public final class MessageDispatchAction implements Function0 {
    // Selects which call this instance performs.
    public final int variant;
    public final Function1 callback;
    public final Message message;

    /**
     * Here the variant comes from the caller, and nothing checks its range. Values above 5 take
     * the default paths.
     */
    public MessageDispatchAction(Function1 function1, Message message, int i) {
        this.variant = i;
        this.callback = function1;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                dispatch();
                return Unit.INSTANCE;
            case 1:
                dispatch();
                return Unit.INSTANCE;
            case 2:
                dispatch();
                return Unit.INSTANCE;
            case 3:
                dispatch();
                return Unit.INSTANCE;
            case 4:
                dispatch();
                return Unit.INSTANCE;
            case 5:
                dispatch();
                return Unit.INSTANCE;
            default:
                dispatch();
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always yields variant 0, the text-forwarding path.
     */
    public MessageDispatchAction(Message message, Function1 function1) {
        this.variant = 0;
        this.message = message;
        this.callback = function1;
    }

    public final void dispatch() {
        switch (this.variant) {
            case 0:
                // A null text or a null callback makes the action do nothing. An empty string is
                // still forwarded.
                String text = this.message.getText();
                if (text == null || this.callback == null) {
                    return;
                }
                this.callback.invoke(text);
                return;
            case 1:
                if (this.callback != null) {
                    this.callback.invoke(this.message);
                    return;
                }
                return;
            case 2:
                // Variants 2, 3, 4 and the default need a non-null callback. A null one throws
                // NullPointerException here.
                this.callback.invoke(this.message);
                return;
            case 3:
                this.callback.invoke(this.message);
                return;
            case 4:
                this.callback.invoke(this.message);
                return;
            case 5:
                if (this.callback != null) {
                    this.callback.invoke(this.message);
                    return;
                }
                return;
            default:
                this.callback.invoke(this.message);
                return;
        }
    }
}

/*
 * Turns a message and a callback into a no-argument action with two behaviours, picked by which
 * constructor is used. One behaviour passes the values of the message's primary and secondary
 * attachments to the callback. The other passes the whole message.
 */
package app.chat.ui2;

import app.model2.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import util.MessageUtils;

import ws.loops.common.model.Message;

public final class MessageActionLambda implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final Message message;

    /**
     * Parameter order selects the behaviour: (callback, message) sets variant 1, which invokes the
     * callback with the message itself.
     */
    public MessageActionLambda(Function1 callback, Message message) {
        this.variant = 1;
        this.callback = callback;
        this.message = message;
    }

    /**
     * (message, callback) sets variant 0, the path that looks up attachments through MessageUtils.
     */
    public MessageActionLambda(Message message, Function1 callback) {
        this.variant = 0;
        this.message = message;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Message message = this.message;
        Function1 callback = this.callback;
        switch (variant) {
            case 0: {
                // Hand both attachments of the message, where present, to the callback
                Attachment primary = MessageUtils.primaryAttachment(message);
                // Each attachment is checked on its own. A message with only a secondary
                // attachment yields one call, and a message with both yields two calls, primary
                // first.
                if (primary != null && callback != null) {
                    callback.invoke(primary.value);
                }
                Attachment secondary = MessageUtils.secondaryAttachment(message);
                if (secondary != null && callback != null) {
                    callback.invoke(secondary.value);
                }
                return Unit.INSTANCE;
            }
            default: {
                // This path needs a non-null callback, because it calls invoke without testing
                // callback first, unlike variant 0.
                callback.invoke(message);
                return Unit.INSTANCE;
            }
        }
    }
}

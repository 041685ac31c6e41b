/*
 * A one-argument callback that, when given true, forwards the captured message to onResult
 * together with whether its index is 0. When given false it does nothing. Either way it returns
 * Unit.
 */
package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.common.model.Message;

public final class MessageResultCallback implements Function1 {
    public final Function2 onResult;
    public final Message message;
    public final int index;

    public MessageResultCallback(Function2 onResult, Message message, int index) {
        this.onResult = onResult;
        this.message = message;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object confirmed) {
        if (((Boolean) confirmed).booleanValue()) {
            // Example: index 0 passes true and index 2 passes false.
            Boolean isFirst = this.index == 0;
            this.onResult.invoke(this.message, isFirst);
        }
        return Unit.INSTANCE;
    }
}

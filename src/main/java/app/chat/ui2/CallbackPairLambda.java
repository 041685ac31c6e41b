/*
 * Holds two no-argument callbacks and, depending on the kind given at construction, either packs
 * them into a CallbackPair or runs both in turn.
 */
package app.chat.ui2;

import app.callbacks.CallbackPair;
import app.chat.input.ChatInputBarKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackPairLambda implements Function0 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    public CallbackPairLambda(Function0 function0, Function0 function02, int i) {
        this.kind = i;
        this.first = function0;
        this.second = function02;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 returns a new CallbackPair of first and second. Any other kind calls first, then
        // second, and returns Unit.
        switch (this.kind) {
            case 0:
                return new CallbackPair(this.first, this.second);
            default:
                Function0 function0 = this.second;
                Function0 function02 = this.first;
                float f = ChatInputBarKt.iconSize;
                function02.invoke();
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}

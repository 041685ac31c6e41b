package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the entry's `unicode` to `callback`. Both variants behave the same.
 */
public final class FieldInvokeAction implements Function0 {
    public final Function1 callback;
    // Selects which call this instance performs.
    public final int variant;
    public final EmojiEntry entry;

    /**
     * `entry` and `callback` must be non-null, because `invoke` dereferences both.
     */
    public FieldInvokeAction(Function1 function1, EmojiEntry emojiEntry, int i) {
        this.variant = i;
        this.callback = function1;
        this.entry = emojiEntry;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.entry.getUnicode());
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.entry.getUnicode());
                return Unit.INSTANCE;
        }
    }
}

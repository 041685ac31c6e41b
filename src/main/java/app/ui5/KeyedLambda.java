/*
 * Replays one of four small composable calls when invoked with a Composer. Each call takes one
 * object, one long and the stored flags. classId picks the call: the general constructor accepts
 * any classId, while the Function1 constructor always sets 2, the date picker. $onSelected holds a
 * different type in each branch, and invoke casts it to match.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.callbacks3.ChatComponentsKt;
import app.chat.ui.DateTimePickers;
import app.functional.Modifier2;
import app.theme.ClickableAction;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class KeyedLambda implements Function2 {
    /**
     * 0 is the action button, 1 plain text and 2 the date picker; any other value falls to the
     * default branch.
     */
    public final int classId;
    public final int $changedFlags;
    public final Object $onSelected;
    /**
     * Passed unchanged as the long argument of every branch.
     */
    public final long $value;

    /**
     * The parameter order differs from the other constructor: flags first, then classId, then the
     * long and the object. classId must match the object's type, or the cast in invoke throws
     * ClassCastException.
     */
    public KeyedLambda(int changedFlags, int classId, long value, Object onSelected) {
        this.classId = classId;
        this.$onSelected = onSelected;
        this.$value = value;
        this.$changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        int classId = this.classId;
        int changedFlags = this.$changedFlags;
        Object onSelected = this.$onSelected;
        long value = this.$value;
        switch (classId) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Sets the lowest bit of the stored flags before conversion, so stored 2 becomes
                // 3. The changed argument is unboxed, but its value is not read.
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                ToolBarKt.actionButton((ClickableAction) onSelected, value, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changed).intValue();
                int flags2 = ComposeUtils.updateChangedFlags(changedFlags | 1);
                ChatComponentsKt.PlainText((String) onSelected, value, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObject;
                ((Integer) changed).intValue();
                int flags3 = ComposeUtils.updateChangedFlags(changedFlags | 1);
                // Here the long comes first and the callback second, unlike in the other branches.
                DateTimePickers.DatePicker(value, (Function1) onSelected, composer3, flags3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerObject;
                ((Integer) changed).intValue();
                int flags4 = ComposeUtils.updateChangedFlags(changedFlags | 1);
                // This branch needs $onSelected to be a Modifier2, so it is reached only through
                // the general constructor with a classId outside 0 to 2.
                com.bumptech.glide.e_2.d((Modifier2) onSelected, value, composer4, flags4);
                return Unit.INSTANCE;
        }
    }

    public KeyedLambda(int changedFlags, long value, Function1 onSelected) {
        this.classId = 2;
        this.$value = value;
        this.$onSelected = onSelected;
        this.$changedFlags = changedFlags;
    }
}

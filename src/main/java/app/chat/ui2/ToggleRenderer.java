/*
 * Replays one of two composables with captured flags and values. The constructor used decides
 * which, because it fixes both kind and the type held in value.
 */
package app.chat.ui2;

import app.chat.message.MessageComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.joda.time.DateTime;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ToggleRenderer implements Function2 {
    public final int kind;
    /**
     * Holds a Function0 when kind is 0 and a DateTime when kind is 1. invoke casts by kind, so the
     * two must always be set together.
     */
    public final Object value;
    public final boolean enabled;
    public final boolean checked;
    public final int changedFlags;

    public ToggleRenderer(DateTime dateTime, boolean enabled, boolean checked, int changedFlags) {
        this.kind = 1;
        this.value = dateTime;
        this.enabled = enabled;
        this.checked = checked;
        this.changedFlags = changedFlags;
    }

    /**
     * Unlike the DateTime constructor, this one sets kind 0, which routes invoke to
     * MessageActionSurface with the click callback.
     */
    public ToggleRenderer(boolean enabled, boolean checked, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.checked = checked;
        this.value = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        boolean checked = this.checked;
        boolean enabled = this.enabled;
        int changedFlags = this.changedFlags;
        Object value = this.value;
        switch (kind) {
            case 0:
                Function0 onClick = (Function0) value;
                Composer surfaceComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is set on the stored flags before updateChangedFlags, so a stored 2
                // becomes updateChangedFlags(3).
                MessageUiKt.MessageActionSurface(enabled, checked, onClick, surfaceComposer, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Reached for kind 1. The cast assumes this instance was built by the DateTime
                // constructor.
                DateTime dateTime = (DateTime) value;
                Composer timeComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                MessageComposablesKt.messageTime(dateTime, enabled, checked, timeComposer, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}

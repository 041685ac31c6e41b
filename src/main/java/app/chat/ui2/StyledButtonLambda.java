/*
 * Replays ReplyIndicator.DrawReplyIcon with a captured modifier, two floats and a click callback,
 * and adds the Composer given at invoke time.
 */
package app.chat.ui2;

import app.functional.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class StyledButtonLambda implements Function2 {
    public final Modifier2 key;
    public final float width;
    public final float height;
    public final Function0 onClick;
    public final int changed;
    public final int changed2;

    public StyledButtonLambda(Modifier2 modifier2, float f, float f2, Function0 function0, int i, int i2) {
        this.key = modifier2;
        this.width = f;
        this.height = f2;
        this.onClick = function0;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of changed is set before updateChangedFlags, so 4 becomes 5. changed2
        // reaches DrawReplyIcon unchanged. onClick is forwarded, not called here.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        ReplyIndicator.DrawReplyIcon(this.key, this.width, this.height, this.onClick, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}

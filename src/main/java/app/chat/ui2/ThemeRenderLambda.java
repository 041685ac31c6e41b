/*
 * Replays a composable that takes a ColumnScope, either MessageUiKt.ContentContainer or
 * MessageKinds.renderColumn, chosen by the kind given at construction.
 */
package app.chat.ui2;

import app.layout.ColumnScope;
import app.messagekinds.MessageKinds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ThemeRenderLambda implements Function2 {
    public final int kind;
    public final ColumnScope config;
    public final int changed;

    /**
     * The mask is the second parameter and the kind is the last. Kind 0 selects ContentContainer,
     * and any other value selects renderColumn.
     */
    public ThemeRenderLambda(ColumnScope columnScope, int i, int i2) {
        this.kind = i2;
        this.config = columnScope;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Both branches set the lowest bit of changed before updateChangedFlags, so 0
                // becomes 1.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                MessageUiKt.ContentContainer(this.config, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.changed | 1);
                MessageKinds.renderColumn(this.config, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Serves two MessageUiKt composables, and the constructor overload used sets the kind. invoke then
 * replays either NameWithSubtitle or CaptionText with the captured arguments and the Composer. The
 * payload and target fields are typed Object so they can hold whichever pair of values the chosen
 * overload supplies, and invoke casts them back.
 */
package app.chat.ui2;

import app.functional.AlignmentRef;
import app.functional.Modifier2;
import app.graphics.BrushHolder;
import app.text.TextStyle2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class TextOrStyleRenderLambda implements Function2 {
    public final int kind;
    public final Modifier2 key;
    public final String label;
    public final Object payload;
    public final Object target;
    public final int changed;
    public final int changed2;
    public final int flags;

    /**
     * Kind 0: payload holds the BrushHolder and target holds the second string, and both are cast
     * back for NameWithSubtitle.
     */
    public TextOrStyleRenderLambda(Modifier2 modifier2, String str, BrushHolder brushHolder, String str2, int i, int i2, int i3) {
        this.kind = 0;
        this.key = modifier2;
        this.label = str;
        this.payload = brushHolder;
        this.target = str2;
        this.changed = i;
        this.changed2 = i2;
        this.flags = i3;
    }

    /**
     * Kind 1: the roles swap, so target holds the AlignmentRef and payload holds the TextStyle2,
     * as CaptionText expects.
     */
    public TextOrStyleRenderLambda(Modifier2 modifier2, String str, AlignmentRef alignmentRef, TextStyle2 textStyle2, int i, int i2, int i3) {
        this.kind = 1;
        this.key = modifier2;
        this.label = str;
        this.target = alignmentRef;
        this.payload = textStyle2;
        this.changed = i;
        this.changed2 = i2;
        this.flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // In both branches changed2 gets the lowest bit, so 2 becomes 3. changed is passed
                // as an ordinary argument ahead of the composer.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed2 | 1);
                MessageUiKt.NameWithSubtitle(this.key, this.label, (BrushHolder) this.payload, (String) this.target, this.changed, composer, updateChangedFlags, this.flags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.changed2 | 1);
                MessageUiKt.CaptionText(this.key, this.label, (AlignmentRef) this.target, (TextStyle2) this.payload, this.changed, composer, updateChangedFlags2, this.flags);
                return Unit.INSTANCE;
        }
    }
}

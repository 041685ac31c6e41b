/*
 * Holds the arguments of one of two composable calls and repeats that call each time it is invoked
 * with a Composer. The classId set by the chosen constructor picks the branch in invoke. The
 * shared $data and $content fields hold a ColumnScope and a Function3 for branch 0, or a LinkData
 * and a Function0 for branch 1, and invoke casts them back to match.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.chat.ui2.LinkCardKt;
import app.functional.Modifier2;
import app.ui.layout.ColumnScope;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import ws.loops.app.model.LinkData;

public final class ContentLambda6 implements Function2 {
    /**
     * 0 when built by the ColumnScope constructor and 1 when built by the LinkData one; invoke
     * sends any value other than 0 to the LinkCard branch.
     */
    public final int classId;
    public final Modifier2 $modifier;
    /**
     * Typed Object because it holds either the scope or the link data; the cast in invoke relies
     * on classId matching the constructor that filled it, or it throws ClassCastException.
     */
    public final Object $data;
    public final boolean $enabled;
    public final float $width;
    public final float $height;
    public final Function0 $onClick;
    public final Object $content;
    public final int $changedFlags;
    public final int $defaultFlags;

    public ContentLambda6(ColumnScope scope, Modifier2 modifier, boolean enabled, float width, float height, Function0 onClick, Function3 content, int changedFlags, int defaultFlags) {
        this.classId = 0;
        this.$data = scope;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$width = width;
        this.$height = height;
        this.$onClick = onClick;
        // Stored untyped here; invoke casts it to Function3 or Function0 depending on classId.
        this.$content = content;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    public ContentLambda6(Modifier2 modifier, LinkData linkData, boolean enabled, float width, float height, Function0 onClick, Function0 content, int changedFlags, int defaultFlags) {
        this.classId = 1;
        this.$modifier = modifier;
        this.$data = linkData;
        this.$enabled = enabled;
        this.$width = width;
        this.$height = height;
        this.$onClick = onClick;
        this.$content = content;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        int classId = this.classId;
        int changedFlags = this.$changedFlags;
        Object content = this.$content;
        Object data = this.$data;
        switch (classId) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The changed argument is only unboxed and its value is not read; the stored
                // flags, with their lowest bit set, are what reach SwipeToRevealBox. For example,
                // stored 4 becomes 5 before updateChangedFlags.
                SwipeToRevealKt.SwipeToRevealBox((ColumnScope) data, this.$modifier, this.$enabled, this.$width, this.$height, this.$onClick, (Function3) content, composer, ComposeUtils.updateChangedFlags(changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Same replay for LinkCard; the casts hold because only the second constructor
                // sets classId 1, and it stores a LinkData and a Function0.
                LinkCardKt.LinkCard(this.$modifier, (LinkData) data, this.$enabled, this.$width, this.$height, this.$onClick, (Function0) content, composer2, ComposeUtils.updateChangedFlags(changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Captures the arguments for ChatRowMenus.ChatRowMenu and repeats that call on each invoke with
 * the supplied Composer. Six values pass through in field order. content becomes the changed flag
 * and itemCount the trailing int.
 */
package chat.ui;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.functional.Modifier2;
import app.functional.AlignmentRef;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * List compose wrapper.
 */
public final class ListComposeWrapper implements Function2 {
    public final Modifier2 result;
    public final List featureKey;
    public final AlignmentRef opacity;
    public final float state;
    public final boolean alignment;
    public final Function1 tint;
    /**
     * content carries no UI content; it is the source of the changed flag. itemCount is forwarded
     * unchanged as the last argument.
     */
    public final int content;
    public final int itemCount;

    public ListComposeWrapper(Modifier2 result, List featureKey, AlignmentRef opacity, float state, boolean alignment,
                              Function1 tint, int content, int itemCount) {
        this.result = result;
        this.featureKey = featureKey;
        this.opacity = opacity;
        this.state = state;
        this.alignment = alignment;
        this.tint = tint;
        this.content = content;
        this.itemCount = itemCount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Modifier2 modifier = result;
        List items = featureKey;
        AlignmentRef alignment = opacity;
        float iconSize = state;
        boolean iconColor = this.alignment;
        Function1 contentDescription = this.tint;
        // p2 is only unboxed, so a null or non-Integer p2 throws, and its value is unused.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Bit 0 is forced on before updateChangedFlags. For example, content 0 becomes 1 and
        // content 3 stays 3.
        int $changed = ComposeUtils.updateChangedFlags(content | 1);


        ChatRowMenus.ChatRowMenu(modifier, items, alignment, iconSize, iconColor, contentDescription, composer, $changed, itemCount);

        return Unit.INSTANCE;
    }
}

/*
 * Captures the arguments of one of three composable calls and re-issues that call with a Composer
 * when invoked. Each constructor fixes classId and spreads its values over the five shared Object
 * fields in its own order, so one field can hold a modifier, a colour or a shape. invoke reads all
 * five fields up front and casts them back according to classId.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.functional.Modifier2;
import app.ui.brush.Shape;
import app.util3.AppUtils;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class DispatchLambda implements Function2 {
    /**
     * 0 for the flip-card constructor, 1 for the search-bar one and 2 for the colour one; invoke
     * treats any value other than 0 and 1 like 2.
     */
    public final int classId;
    public final Object $modifier;
    public final Object $value;
    public final Object $content;
    public final Object $onChange;
    public final Object $other;
    public final int $changedFlags;
    public final int $defaultFlags;

    /**
     * front and back go into $content and $other, which FlipCard receives in that order after the
     * modifier.
     */
    public DispatchLambda(AtomCollectAction action, Function1 onChange, Modifier2 modifier, Function2 front, Function2 back, int changedFlags, int defaultFlags) {
        this.classId = 0;
        this.$value = action;
        this.$onChange = onChange;
        this.$modifier = modifier;
        this.$content = front;
        this.$other = back;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    /**
     * The query string is stored in $content and the search callback in $other, which matches the
     * SearchBar parameter order in invoke.
     */
    public DispatchLambda(Modifier2 modifier, Shape shape, String query, Function1 onQueryChange, Function1 onSearch, int changedFlags, int defaultFlags) {
        this.classId = 1;
        this.$modifier = modifier;
        this.$value = shape;
        this.$content = query;
        this.$onChange = onQueryChange;
        this.$other = onSearch;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    /**
     * Here $modifier holds the border colour and $other holds the alpha, not a modifier. The boxed
     * values may be null, and invoke passes them on without unboxing.
     */
    public DispatchLambda(Long containerColor, Long contentColor, Long borderColor, Float alpha, Function2 content, int changedFlags, int defaultFlags) {
        this.classId = 2;
        this.$value = containerColor;
        this.$onChange = contentColor;
        this.$modifier = borderColor;
        this.$other = alpha;
        this.$content = content;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        int classId = this.classId;
        int changedFlags = this.$changedFlags;
        Object content = this.$content;
        Object other = this.$other;
        Object modifier = this.$modifier;
        Object onChange = this.$onChange;
        Object value = this.$value;
        switch (classId) {
            case 0:
                ((Integer) changed).intValue();
                // The changed argument is unboxed but not used; the stored flags with their lowest
                // bit set drive the call. For example, 8 becomes 9 before updateChangedFlags.
                AppUtils.FlipCard((AtomCollectAction) value, (Function1) onChange, (Modifier2) modifier, (Function2) content, (Function2) other, (Composer) composerObject, ComposeUtils.updateChangedFlags(changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).intValue();
                SearchBarKt2.SearchBar((Modifier2) modifier, (Shape) value, (String) content, (Function1) onChange, (Function1) other, (Composer) composerObject, ComposeUtils.updateChangedFlags(changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Passes the five stored values in the colour constructor's order: container
                // colour, content colour, border colour, alpha, then the content lambda.
                com.facebook.imagepipeline.nativecode.c_2.k((Long) value, (Long) onChange, (Long) modifier, (Float) other, (Function2) content, composer, ComposeUtils.updateChangedFlags(changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
        }
    }
}

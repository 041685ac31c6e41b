/*
 * Captures all arguments of one toolBar call and repeats that call with the given Composer each
 * time it is invoked. The call takes three changed-flag words and one default word. The first word
 * gets its lowest bit set before conversion, the second and third are converted unchanged, and the
 * default word is passed as stored. The fields map one to one onto the toolBar parameters, in
 * declaration order.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.channel.ToolBarTitle;
import app.coroutines4.Flow2;
import app.functional.Modifier2;
import app.theme.ClickableAction;
import app.ui.brush.BrushHolder;
import app.ui.brush.Shape;
import app.ui.text.TextStyle2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class StyledFieldLambda implements Function2 {
    public final Modifier2 $modifier;
    /**
     * Colours are kept as raw longs and passed unchanged.
     */
    public final long $backgroundColor;
    public final ToolBarTitle $title;
    public final long $contentColor;
    public final long $accentColor;
    public final BrushHolder $borderColor;
    public final float $height;
    public final float $borderWidth;
    public final ClickableAction $navigationAction;
    public final ClickableAction $trailingAction;
    public final Function2 $leadingContent;
    public final Function2 $trailingContent;
    /**
     * Passed through as it is; this class never reads or collects it.
     */
    public final Flow2 $titleFlow;
    public final String $text;
    public final float $alpha;
    public final boolean $enabled;
    public final Function1 $onValueChange;
    public final Function1 $onSubmit;
    public final TextStyle2 $colors;
    /**
     * A boxed Boolean, so it may be null, unlike the primitive $enabled and $selected.
     */
    public final Boolean $checked;
    public final Shape $shape;
    public final boolean $selected;
    public final Function0 $onClick;
    public final int $changedFlags;
    /**
     * Converted without setting the lowest bit, unlike $changedFlags.
     */
    public final int $changedFlags2;
    public final int $changedFlags3;
    public final int $defaultFlags;

    public StyledFieldLambda(Modifier2 modifier, long backgroundColor, ToolBarTitle title, long contentColor, long accentColor, BrushHolder borderColor, float height, float borderWidth, ClickableAction navigationAction, ClickableAction trailingAction, Function2 leadingContent, Function2 trailingContent, Flow2 titleFlow, String text, float alpha, boolean enabled, Function1 onValueChange, Function1 onSubmit, TextStyle2 colors, Boolean checked, Shape shape, boolean selected, Function0 onClick, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
        this.$modifier = modifier;
        this.$backgroundColor = backgroundColor;
        this.$title = title;
        this.$contentColor = contentColor;
        this.$accentColor = accentColor;
        this.$borderColor = borderColor;
        this.$height = height;
        this.$borderWidth = borderWidth;
        this.$navigationAction = navigationAction;
        this.$trailingAction = trailingAction;
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$titleFlow = titleFlow;
        this.$text = text;
        this.$alpha = alpha;
        this.$enabled = enabled;
        this.$onValueChange = onValueChange;
        this.$onSubmit = onSubmit;
        this.$colors = colors;
        this.$checked = checked;
        this.$shape = shape;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$changedFlags = changedFlags;
        this.$changedFlags2 = changedFlags2;
        this.$changedFlags3 = changedFlags3;
        this.$defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // For example, stored 16 becomes 17 before updateChangedFlags. The changed argument is
        // unboxed but its value is not used.
        int flags = ComposeUtils.updateChangedFlags(this.$changedFlags | 1);
        // No bit is added here, so stored 16 stays 16 going into updateChangedFlags.
        int flags2 = ComposeUtils.updateChangedFlags(this.$changedFlags2);
        // The argument order must follow the field order exactly. The third flag word is converted
        // inline, with no bit added, like the second.
        ToolBarKt.toolBar(this.$modifier, this.$backgroundColor, this.$title, this.$contentColor, this.$accentColor, this.$borderColor, this.$height, this.$borderWidth, this.$navigationAction, this.$trailingAction, this.$leadingContent, this.$trailingContent, this.$titleFlow, this.$text, this.$alpha, this.$enabled, this.$onValueChange, this.$onSubmit, this.$colors, this.$checked, this.$shape, this.$selected, this.$onClick, composer, flags, flags2, ComposeUtils.updateChangedFlags(this.$changedFlags3), this.$defaultFlags);
        return Unit.INSTANCE;
    }
}

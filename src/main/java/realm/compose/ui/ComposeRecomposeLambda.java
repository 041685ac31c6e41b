/*
 * Deferred call that stores every argument of one Dimensions.Content invocation so the same call
 * can be repeated later with a Composer supplied at that time. invoke takes the Composer and a
 * boxed Integer and ignores the integer's value. It recomputes the two change masks and passes
 * everything else through unchanged and in the original order, including the $$default mask.
 */
package realm.compose.ui;

import app.functional.Modifier2;
import app.playback.AnimationSpec;
import graphics.ShapeValue;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import theme.Palette;

public final class ComposeRecomposeLambda implements Function2 {
    public final Modifier2 $modifier;
    public final Palette $style;
    public final ShapeValue $start;
    public final ShapeValue $end;
    public final InBandSignal $interaction;
    public final Equalizers $colors;
    public final Function0 $onConfirm;
    public final AnimationSpec $textStyle;
    public final float $weight;
    public final float $height;
    public final float $padding;
    public final float $alpha;
    public final List $items;
    public final Function0 $onClick;
    public final Function1 $onApply;
    /**
     * Change masks and default mask captured from the original call; they are reprocessed on each
     * invoke and never updated in place.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public ComposeRecomposeLambda(Modifier2 modifier, Palette style, ShapeValue start, ShapeValue end, InBandSignal interaction, Equalizers colors, Function0 onConfirm, AnimationSpec textStyle, float weight, float height, float padding, float alpha, List items, Function0 onClick, Function1 onApply, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$style = style;
        this.$start = start;
        this.$end = end;
        this.$interaction = interaction;
        this.$colors = colors;
        this.$onConfirm = onConfirm;
        this.$textStyle = textStyle;
        this.$weight = weight;
        this.$height = height;
        this.$padding = padding;
        this.$alpha = alpha;
        this.$items = items;
        this.$onClick = onClick;
        this.$onApply = onApply;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The first mask has its lowest bit forced on before conversion, so 6 goes in as 7 and 7
        // stays 7. The second mask is converted exactly as it was captured.
        int i1 = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        int i2 = ComposeUtils.updateChangedFlags(this.$$changed1);
        Dimensions.Content(this.$modifier, this.$style, this.$start, this.$end, this.$interaction, this.$colors, this.$onConfirm, this.$textStyle, this.$weight, this.$height, this.$padding, this.$alpha, this.$items, this.$onClick, this.$onApply, composer, i1, i2, this.$$default);
        return Unit.INSTANCE;
    }
}

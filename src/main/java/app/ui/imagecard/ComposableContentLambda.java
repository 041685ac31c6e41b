/*
 * Captures every argument of one ClickableImageCard.ClickableImageCard call, including a modifier,
 * shape, width, image URL, painter, color filter, density, a click callback and two ints. When
 * invoked with a composer, it replays that call unchanged except for the int passed through t_2.s.
 */
package app.ui.imagecard;

import H0.o_2;
import H0.t_2;

import T0.r_2;

import Z0.Q_2;
import Z0.l_2;

import app.media2.UrlModel;

import d1.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final Function0 $content;
    public final float $density;
    public final int $duration;
    public final f_2 $icon;
    public final UrlModel $imageUrl;
    public final int $size;
    public final r_2 $style;
    public final Q_2 $surface;
    public final l_2 $tint;
    public final float $width;
    public final int $y$inlined;

    /**
     * Parameters map to fields by position, so $size takes i3 and $y$inlined takes i4, not i.
     */
    public ComposableContentLambda(r_2 modifier2, Q_2 shape, float width, UrlModel urlModel, f_2 painter, l_2 colorFilter, float density, int i, Function0 function0, int i3, int i4) {
        this.$style = modifier2;
        this.$surface = shape;
        this.$width = width;
        this.$imageUrl = urlModel;
        this.$icon = painter;
        this.$tint = colorFilter;
        this.$density = density;
        this.$duration = i;
        this.$content = function0;
        this.$size = i3;
        this.$y$inlined = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        ((Integer) p2).intValue();
        // $size | 1 sets the lowest bit before t_2.s: for example, 6 becomes 7 and 7 stays 7.
        ClickableImageCard.ClickableImageCard(this.$style, this.$surface, this.$width, this.$imageUrl, this.$icon, this.$tint, this.$density, this.$duration, this.$content, composer, t_2.s(this.$size | 1), this.$y$inlined);
        return Unit.INSTANCE;
    }
}

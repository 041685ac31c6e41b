/*
 * Replays one call to TaskActionButton.showTaskAction with arguments captured at construction, as
 * a Function2 taking a composer and an Integer. The stored changed flags go through H0.t_2.s with
 * bit 0 set, so for example 2 becomes 3. The defaults mask is passed unchanged.
 */
package app.ui5;

import app.media2.UrlModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final d1.f_2 $colors;
    public final Integer $fallback;
    public final boolean $filterChecked;
    public final boolean $isSelected;
    public final UrlModel $label;
    public final String $selectedOption;
    public final Function0 $setSelected;
    public final T0.r_2 $shape;
    public final float $tag;
    public final T0.r_2 $text;
    public final int $$changed;
    public final int $$default;

    /**
     * Every field is fixed here and read unchanged on each invoke, so repeated calls forward the
     * same captured values.
     */
    public ComposableWrapper(T0.r_2 text, float tag, UrlModel label, boolean isSelected, boolean filterChecked, String selectedOption, d1.f_2 colors, Integer fallback, Function0 setSelected, int changed, int defaults) {
        this.$text = text;
        this.$shape = text;
        this.$tag = tag;
        this.$label = label;
        this.$isSelected = isSelected;
        this.$filterChecked = filterChecked;
        this.$selectedOption = selectedOption;
        this.$colors = colors;
        this.$fallback = fallback;
        this.$setSelected = setSelected;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        int changed = H0.t_2.s(this.$$changed | 1);
        TaskActionButton.showTaskAction(this.$text, this.$tag, this.$label, this.$isSelected, this.$filterChecked, this.$selectedOption, this.$colors, this.$fallback, this.$setSelected, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}

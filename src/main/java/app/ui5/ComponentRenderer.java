/*
 * Captures the arguments for one of three UI helpers and replays them when invoked with a composer
 * and an Integer. The three helpers are MessageKinds.iconButton, ChannelUiHelpers.ShowSnackbar and
 * ChannelUiHelpers.showLabel. Each constructor fixes kind to 0, 1 or 2 and fills the shared
 * primary, secondary and callback slots. The casts in invoke assume the slot types that match that
 * kind, so kind and slot contents must stay paired.
 */
package app.ui5;

import app.ui.ChannelUiHelpers;
import app.widgets.MessageKinds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentRenderer implements Function2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final long color;
    public final int changed;
    public final int defaults;
    public final Cd.e_2 callback;
    public final String text;

    public ComponentRenderer(T0.r_2 modifier, d1.f_2 icon, long color, String text, Function0 callback, int changed, int defaults) {
        this.kind = 0;
        this.primary = modifier;
        this.secondary = icon;
        this.color = color;
        this.text = text;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComponentRenderer(T0.r_2 modifier, String text, v1.G_2 textStyle, long color, Function1 callback, int changed, int defaults) {
        this.kind = 2;
        this.primary = modifier;
        this.text = text;
        this.secondary = textStyle;
        this.color = color;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The parameter order differs from the field layout here. primary holds the label string and
     * secondary holds the second Function0, which ShowSnackbar receives as its fifth argument.
     */
    public ComponentRenderer(String text, long color, String label, Function0 callback, Function0 secondaryCallback, int changed, int defaults) {
        this.kind = 1;
        this.text = text;
        this.color = color;
        this.primary = label;
        this.callback = callback;
        this.secondary = secondaryCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 is the icon-button form and 1 the snackbar form. Kind 2, the only other value any
        // constructor sets, reaches default.
        switch (kind) {
            case 0:
                ((Integer) obj2).getClass();
                // The stored changed flags go to H0.t_2.s with bit 0 set, so for example 4 becomes
                // 5. The defaults mask is passed unchanged.
                MessageKinds.iconButton((T0.r_2) this.primary, (d1.f_2) this.secondary, this.color, this.text, (Function0) this.callback, (H0.o_2) obj, H0.t_2.s(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                ChannelUiHelpers.ShowSnackbar(this.text, this.color, (String) this.primary, (Function0) this.callback, (Function0) this.secondary, (H0.o_2) obj, H0.t_2.s(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                ChannelUiHelpers.showLabel((T0.r_2) this.primary, this.text, (v1.G_2) this.secondary, this.color, (Function1) this.callback, (H0.o_2) obj, H0.t_2.s(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}

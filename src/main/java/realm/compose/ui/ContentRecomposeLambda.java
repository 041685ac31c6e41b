/*
 * Deferred call that keeps the arguments of one AppUtils.RichTextEditor invocation and replays
 * them with the Composer handed to invoke, then returns Unit. Only one change mask is captured
 * here, together with the default mask, which is passed through untouched.
 */
package realm.compose.ui;

import app.functional.Modifier2;
import app.util4.AppUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ContentRecomposeLambda implements Function2 {
    public final Modifier2 $modifier;
    public final boolean $enabled;
    public final List $options;
    public final boolean $expanded;
    public final double $value;
    public final Function0 $onClick;
    public final Function1 $onSelect;
    public final Function0 $onDismiss;
    public final int $$changed;
    public final int $$default;

    public ContentRecomposeLambda(Modifier2 modifier, boolean enabled, List options, boolean expanded, double value, Function0 onClick, Function1 onSelect, Function0 onDismiss, int changed, int defaults) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$options = options;
        this.$expanded = expanded;
        this.$value = value;
        this.$onClick = onClick;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set before conversion, so a captured mask of 4 is converted as 5,
        // while a mask of 5 is unchanged.
        int i1 = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        AppUtils.RichTextEditor(this.$modifier, this.$enabled, this.$options, this.$expanded, this.$value, this.$onClick, this.$onSelect, this.$onDismiss, composer, i1, this.$$default);
        return Unit.INSTANCE;
    }
}

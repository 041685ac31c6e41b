/*
 * Keeps the twelve arguments of a TaskComposablesKt.TaskDetailsRow call. On each invoke, it
 * repeats that call with the composer passed in and returns Unit, so the row can be run again from
 * the stored values alone.
 */
package app.swipe2;

import app.collections.LooperNameMap;
import model.RowOrchestrator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer TaskDetailsRow. **/
public final class ShapedContentLambda implements Function2 {
    public final T0.r_2 modifier;
    /**
     * Three boolean flags follow modifier in the same order TaskDetailsRow expects them; since
     * they share a type, swapping two would compile unnoticed.
     */
    public final boolean titleFilled;
    public final boolean showCheckbox;
    public final boolean detailsExpanded;
    public final RowOrchestrator orchestrator;
    public final LooperNameMap nameMap;
    public final v1.G_2 titleStyle;
    public final v1.G_2 subtitleStyle;
    public final long color;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    public ShapedContentLambda(T0.r_2 modifier, boolean titleFilled, boolean showCheckbox, boolean detailsExpanded, RowOrchestrator orchestrator, LooperNameMap nameMap, v1.G_2 titleStyle, v1.G_2 subtitleStyle, long color, Function0 onDismiss, int changed, int defaults) {
        this.modifier = modifier;
        this.titleFilled = titleFilled;
        this.showCheckbox = showCheckbox;
        this.detailsExpanded = detailsExpanded;
        this.orchestrator = orchestrator;
        this.nameMap = nameMap;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.color = color;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // Only changed is processed, with its lowest bit set first, so a stored 16 enters H0.t_2.s
        // as 17.
        int changedFlags = H0.t_2.s(this.changed | 1);
        // color stays a raw long and onDismiss is forwarded, not called; the composer and mask
        // precede defaults.
        TaskComposablesKt.TaskDetailsRow(this.modifier, this.titleFilled, this.showCheckbox, this.detailsExpanded, this.orchestrator, this.nameMap, this.titleStyle, this.subtitleStyle, this.color, this.onDismiss, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}

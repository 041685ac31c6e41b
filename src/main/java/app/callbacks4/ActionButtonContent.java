/*
 * Renders a labelled toggle whose text colour and click action depend on the enabled flag and on
 * whether the text in the shared state is blank. invoke reads that state and picks one of the two
 * stored colours. It then reuses or builds a cached GuardedAction of kind 0 holding the same flag,
 * callback and state. Finally it passes label, colour and action to
 * RealmTypeRegistry.LabeledToggle.
 */
package app.callbacks4;

import H0.l0_2;
import H0.n_2;
import H0.o_2;
import H0.r1_2;
import H0.s_2;

import app.errors.NoWhenBranchException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.registry.RealmTypeRegistry;

public final class ActionButtonContent implements Function2 {
    public final String label;
    public final boolean enabled;
    public final long activeColor;
    public final long inactiveColor;
    public final Function1 onChange;
    public final l0_2 state;

    public ActionButtonContent(String str, boolean z, long j, long j2, Function1 function1, l0_2 mutableState) {
        this.label = str;
        this.enabled = z;
        this.activeColor = j;
        this.inactiveColor = j2;
        this.onChange = function1;
        this.state = mutableState;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int blankFlag;
        s_2 composerImpl;
        o_2 composer = (o_2) obj;
        // When the low two bits of the second argument equal 2 and the composer's I() returns
        // true, only Y() is called and nothing else runs; otherwise the content below is built.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (s_2) composer).I()) {
            composerImpl.Y();
        } else {
            r1_2 nameState = this.state;
            boolean enabled = this.enabled;
            // Blank means empty or whitespace only. For example, enabled false with value "  "
            // gives blankFlag 1 and activeColor, while enabled true gives 0 and inactiveColor
            // whatever the text is.
            if (!enabled && StringsKt.isBlank((String) nameState.getValue())) {
                blankFlag = 1;
            } else {
                blankFlag = 0;
            }
            long textColor;
            if (blankFlag == 1) {
                textColor = this.activeColor;
            } else if (blankFlag == 0) {
                textColor = this.inactiveColor;
            } else {
                throw new NoWhenBranchException(0);
            }
            s_2 composerImpl2 = (s_2) composer;
            composerImpl2.e0(1475686857);
            boolean changed = composerImpl2.i(enabled);
            Function1 onChange = this.onChange;
            // The cached action is rebuilt only when enabled or onChange report a change, or when
            // T() returned the n_2.a marker. The state object is not compared, so the action reads
            // its latest value at click time.
            boolean blankFlag2 = changed | composerImpl2.h(onChange);
            Object memory = composerImpl2.T();
            if (blankFlag2 || memory == n_2.a) {
                memory = new GuardedAction(enabled, onChange, nameState, 0);
                composerImpl2.o0(memory);
            }
            Function0<Unit> onToggle = (Function0) memory;
            composerImpl2.s(false);
            RealmTypeRegistry.LabeledToggle(this.label, textColor, onToggle, composerImpl2, 0);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Advances one edit option to its next value in a fixed cycle each time it is invoked, then writes
 * that value into the selected entry of the view model's saved list. The kind chosen at
 * construction picks the cycle: 0 steps an integer option and stores a matching icon resource id
 * in the second state, and any other value steps a color and may rewrite a second color state.
 * Both paths set the first state and then read it back. They persist only when the third state
 * holds a non-null index.
 */
package app.colorpicker;

import Dd.L_2;

import H0.l0_2;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.coroutines4.U0_2;

import textedit.TextFieldState;

import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel;

public final class CycleEditOptionAction implements Function0 {

    /**
     * 0 selects the integer cycle, and every other value falls through to the color branch.
     */
    public final int kind;
    public final l0_2 valueState;
    public final l0_2 iconState;
    public final l0_2 indexState;
    public final MediaEditViewModel viewModel;

    public CycleEditOptionAction(l0_2 ms1, l0_2 ms2, l0_2 ms3, MediaEditViewModel vm, int thirdKind) {
        this.kind = thirdKind;
        this.valueState = ms1;
        this.iconState = ms2;
        this.indexState = ms3;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            // 3-way cycle of the option value: 5 -> 3 -> 6 -> 5, with the matching icon
            int next = 5;
            // The state is cast to G1.i_2, so for kind 0 the first state must hold that wrapper.
            int nowChecked = ((G1.i_2) this.valueState.getValue()).a;
            // Example: a current 5 stores the first icon id and moves to 3, and a current 3 stores
            // the second id and moves to 6. Anything else, including 6, stores the third id and
            // keeps the default 5.
            if (G1.i_2.a(nowChecked, 5)) {
                MediaEditScreenKt.writeInt(this.iconState, 2131231400);
                next = 3;
            } else if (G1.i_2.a(nowChecked, 3)) {
                MediaEditScreenKt.writeInt(this.iconState, 2131231401);
                next = 6;
            } else {
                MediaEditScreenKt.writeInt(this.iconState, 2131231402);
            }

            // Update the displayed option value
            this.valueState.setValue(new G1.i_2(next));

            // A null index means no entry is chosen, so only the on-screen state changes and
            // nothing reaches the view model.
            Number index = (Integer) this.indexState.getValue();
            if (index != null) {
                int selectedIndex = index.intValue();
                // This is read back from the state just set, so it equals next.
                int newVal = ((G1.i_2) this.valueState.getValue()).a;
                U0_2 flowMutable = this.viewModel.saveState;
                Object snapshotX;
                Object targetPair;
                // Each pass takes a fresh value of saveState, builds the edited list from that
                // value, and passes both to k. When k returns false, the pass repeats from a new
                // read.
                do {
                    snapshotX = flowMutable.getValue();
                    List items = L_2.x0((Collection) (List) snapshotX);
                    // selectedIndex must be a valid position in the saved list, or get throws.
                    Object prev = items.get(selectedIndex);
                    Object prevState = ((Pair) prev).b;

                    // The previous state is copied with newVal in the integer slot. The color
                    // branch passes its value one slot later and uses a different trailing number.
                    Object newState = TextFieldState.copy(
                            (TextFieldState) prevState,
                            0.0F,
                            0L,
                            0L,
                            0.0F,
                            0.0F,
                            newVal,
                            0L,
                            0,
                            447);

                    targetPair = Pair.a((Pair) prev, newState);
                    items.set(selectedIndex, targetPair);
                    // targetPair is reused to hold the whole edited list, which is what k receives
                    // next to the snapshot.
                    targetPair = items;
                } while (!flowMutable.k(snapshotX, targetPair));
            }
            return Unit.INSTANCE;
        } else {
            // Color cycle: d -> b -> h -> d, keeping the second color state apart from the new one

            long next = Z0.s_2.d;
            // Colors are long values inside Z0.s_2 wrappers, and they are compared through the
            // static helper rather than with ==.
            long nowChecked = ((Z0.s_2) this.valueState.getValue()).a;

            // Example: with the value at d and the second color at b, the second color becomes d
            // and the value becomes b, so on this path the two end up different.
            if (Z0.s_2.d(nowChecked, Z0.s_2.d)) {
                long iconCurrent = MediaEditScreenKt.readColor(this.iconState);
                if (Z0.s_2.d(iconCurrent, Z0.s_2.b)) {
                    MediaEditScreenKt.writeColor(this.iconState, Z0.s_2.d);
                }
                next = Z0.s_2.b;
            } else if (Z0.s_2.d(nowChecked, Z0.s_2.b)) {
                long iconCurrent = MediaEditScreenKt.readColor(this.iconState);
                if (Z0.s_2.d(iconCurrent, Z0.s_2.d)) {
                    MediaEditScreenKt.writeColor(this.iconState, Z0.s_2.b);
                }
                next = Z0.s_2.h;
            } else {
                // The value falls back to d here, so a second color already at d is moved to b.
                long iconCurrent = MediaEditScreenKt.readColor(this.iconState);
                if (Z0.s_2.d(iconCurrent, Z0.s_2.d)) {
                    MediaEditScreenKt.writeColor(this.iconState, Z0.s_2.b);
                }
                // next stays Z0.s_2.d
            }

            // Store the new color in state
            this.valueState.setValue(new Z0.s_2(next));

            // Persist to active edit item
            Number index = (Integer) this.indexState.getValue();
            // A null index again leaves the saved list untouched.
            if (index != null) {
                int selectedIndex = index.intValue();
                long newColor = ((Z0.s_2) this.valueState.getValue()).a;
                U0_2 flowMutable = this.viewModel.saveState;
                Object snapshotX;
                Object targetPair;
                do {
                    snapshotX = flowMutable.getValue();
                    List items = L_2.x0((Collection) (List) snapshotX);
                    Object prev = items.get(selectedIndex);
                    Object prevState = ((Pair) prev).b;

                    // newColor fills the color slot, and the integer slot gets 0 on this path.
                    Object newState = TextFieldState.copy(
                            (TextFieldState) prevState,
                            0.0F,
                            0L,
                            0L,
                            0.0F,
                            0.0F,
                            0,
                            newColor,
                            0,
                            383);

                    targetPair = Pair.a((Pair) prev, newState);
                    items.set(selectedIndex, targetPair);
                    targetPair = items;
                } while (!flowMutable.k(snapshotX, targetPair));
            }
            return Unit.INSTANCE;
        }
    }
}

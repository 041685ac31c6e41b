/*
 * Composable body for the media edit toolbar. On each call it reads the edit mode, the selection,
 * the list sizes and the page count, builds or reuses one callback per toolbar action, and hands
 * them all to ButtonBar.EditBar. Each callback sits in a composer slot: some are rebuilt when
 * checks on the edit text or view model return true, and the rest are built only while the slot
 * holds the empty marker. The many state holders are shared with the save, toggle and cycle
 * actions, so writes made by those actions show up here on the next pass.
 */
package app.colorpicker;

import H0.l0_2;
import H0.r1_2;

import android.widget.EditText;

import app.channels.ui.StateToggleAction;
import app.closures.MultiCaseLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import weldetix.StateSetAction;

import toolbar.ButtonBar;

import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel;

public final class MediaEditScreen implements Function2 {
    public final R0.u_2 primaryItems;
    public final R0.u_2 secondaryItems;
    public final EditText editText;
    public final MediaEditViewModel viewModel;
    public final r1_2 uiState;
    public final l0_2 qualityState;
    public final l0_2 selectedIndex;
    public final l0_2 pageCountState;
    public final Function0 onSave;
    public final l0_2 durationState;
    public final l0_2 volumeState;
    public final l0_2 trimState;
    public final l0_2 speedState;
    public final l0_2 filterState;
    public final l0_2 rotationState;
    public final l0_2 brightnessState;
    public final l0_2 contrastState;
    public final l0_2 saturationState;
    public final l0_2 sharpnessState;

    /**
     * The shorter form passes stateA ahead of the callback, in the reverse of its own parameter
     * order, and leaves all ten detail states null.
     */
    public MediaEditScreen(R0.u_2 pathList1, R0.u_2 pathList2,
            EditText editText1, MediaEditViewModel vm,
            l0_2 ms1, l0_2 ms2, l0_2 ms3,
            Function0 fn0Placeholder, l0_2 stateA) {
        this(pathList1, pathList2, editText1, vm, ms1, ms2, ms3, stateA, fn0Placeholder,
                null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * ms1 to ms3 become uiState, qualityState and selectedIndex, and stateA becomes
     * pageCountState. ms4 to ms13 fill the ten detail states in field order.
     */
    public MediaEditScreen(R0.u_2 pathList1, R0.u_2 pathList2,
            EditText editText1, MediaEditViewModel vm,
            l0_2 ms1, l0_2 ms2, l0_2 ms3,
            l0_2 stateA, Function0 fn0,
            l0_2 ms4, l0_2 ms5, l0_2 ms6,
            l0_2 ms7, l0_2 ms8, l0_2 ms9,
            l0_2 ms10, l0_2 ms11, l0_2 ms12,
            l0_2 ms13) {
        this.primaryItems = pathList1;
        this.secondaryItems = pathList2;
        this.editText = editText1;
        this.viewModel = vm;
        this.uiState = ms1;
        this.qualityState = ms2;
        this.selectedIndex = ms3;
        this.pageCountState = stateA;
        this.onSave = fn0;
        this.durationState = ms4;
        this.volumeState = ms5;
        this.trimState = ms6;
        this.speedState = ms7;
        this.filterState = ms8;
        this.rotationState = ms9;
        this.brightnessState = ms10;
        this.contrastState = ms11;
        this.saturationState = ms12;
        this.sharpnessState = ms13;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        H0.o_2 sh = (H0.o_2) o1;
        H0.s_2 composerImpl;
        // When the low two bits of the second argument equal 2 and I() returns true, only Y() runs
        // and no callbacks are built.
        if ((((Number) o2).intValue() & 3) == 2 && (composerImpl = (H0.s_2) sh).I()) {
            composerImpl.Y();
        } else {
            InitialEditMode ime = (InitialEditMode) this.uiState.getValue();

            // qualityState is the state both cycle actions use as their entry index, so this flag
            // is true exactly when those actions will persist.
            boolean qualitySelected = (Integer) this.qualityState.getValue() != null;

            // selectedIndex and pageCountState are unboxed directly, so both must hold non-null
            // numbers.
            int siInt = ((Number) this.selectedIndex.getValue()).intValue();

            boolean primaryNonEmpty = !this.primaryItems.isEmpty();
            boolean secondaryNonEmpty = !this.secondaryItems.isEmpty();

            int pcInt = ((Number) this.pageCountState.getValue()).intValue();

            composerImpl = (H0.s_2) sh;
            composerImpl.e0(198493390);
            Object rem = composerImpl.T();
            I8.f_2 empty = H0.n_2.a;
            // A new value is built only when the slot holds the empty marker. Nothing else is
            // checked, so this drainer is not rebuilt when the list fields change.
            if (rem == empty) {
                rem = new QueueDrainer(this.primaryItems, this.secondaryItems, 0);
                composerImpl.o0(rem);
            }
            Function0 onSave1 = (Function0) rem;
            composerImpl.s(false);

            composerImpl.e0(198520894);
            boolean changed = composerImpl.j(this.editText);
            MediaEditViewModel vm = this.viewModel;
            // Using | instead of || makes both j calls run on every pass.
            boolean changed2 = changed | composerImpl.j(vm);
            Object rem2 = composerImpl.T();
            if (changed2 || rem2 == empty) {
                // Only editText and vm go through j. The other captured states are not checked
                // before the cached action is reused.
                rem2 = new SaveEditedImageAction(this.editText, this.onSave, this.durationState, this.viewModel,
                        this.primaryItems, this.volumeState, this.trimState, this.speedState, this.filterState,
                        this.rotationState, this.brightnessState, this.contrastState, this.saturationState,
                        this.pageCountState);
                composerImpl.o0(rem2);
            }
            Function0 onSave2 = (Function0) rem2;

            // The next three slots are filled only when empty, so the filter setter, the reverse
            // drainer and the sharpness toggle are each created once.
            Object rem3 = A0.a_2.m(composerImpl, false, 198518341);
            if (rem3 == empty) {
                rem3 = new StateSetAction(this.filterState, 4);
                composerImpl.o0(rem3);
            }
            Function0 onSave3 = (Function0) rem3;
            Object rem4 = A0.a_2.m(composerImpl, false, 198506479);
            if (rem4 == empty) {
                // This is the same drainer with the two lists swapped and kind 1, the mirror of
                // onSave1.
                rem4 = new QueueDrainer(this.secondaryItems, this.primaryItems, 1);
                composerImpl.o0(rem4);
            }
            Function0 onSave4 = (Function0) rem4;
            Object rem5 = A0.a_2.m(composerImpl, false, 198553365);
            if (rem5 == empty) {
                rem5 = new StateToggleAction(this.sharpnessState, 18);
                composerImpl.o0(rem5);
            }
            Function0 onSave5 = (Function0) rem5;
            composerImpl.s(false);

            composerImpl.e0(198561533);
            boolean changed3 = composerImpl.j(vm);
            Object rem6 = composerImpl.T();
            if (changed3 || rem6 == empty) {
                // Kind 0 cycle: speedState is the stepped value, selectedIndex receives the icon
                // id, and qualityState indexes the saved entry. The icon id therefore becomes the
                // siInt passed to EditBar.
                rem6 = new CycleEditOptionAction(this.speedState, this.selectedIndex, this.qualityState, this.viewModel, 0);
                composerImpl.o0(rem6);
            }
            Function0 onSave6 = (Function0) rem6;
            composerImpl.s(false);

            composerImpl.e0(198590812);
            boolean changed4 = composerImpl.j(vm);
            Object rem7 = composerImpl.T();
            if (changed4 || rem7 == empty) {
                // Kind 1 cycle: rotationState is the stepped color, and filterState is the second
                // color the action may rewrite.
                rem7 = new CycleEditOptionAction(this.rotationState, this.filterState, this.qualityState, this.viewModel, 1);
                composerImpl.o0(rem7);
            }
            Function0 onSave7 = (Function0) rem7;
            composerImpl.s(false);

            composerImpl.e0(198619196);
            boolean changed5 = composerImpl.j(vm);
            Object rem8 = composerImpl.T();
            if (changed5 || rem8 == empty) {
                rem8 = new MultiCaseLambda(18, this.onSave, vm, this.qualityState);
                composerImpl.o0(rem8);
            }
            Function1 onSave8 = (Function1) rem8;
            composerImpl.s(false);

            composerImpl.e0(198625821);
            boolean changed6 = composerImpl.j(vm);
            Object rem9 = composerImpl.T();
            if (changed6 || rem9 == empty) {
                rem9 = new MultiCaseLambda(19, this.pageCountState, this.qualityState, vm);
                composerImpl.o0(rem9);
            }
            Function1 onSave9 = (Function1) rem9;

            Object rem10 = A0.a_2.m(composerImpl, false, 198633897);
            // Unlike the others, the tenth callback comes from Q4.e_2.s, and that result is used
            // directly without an o0 call here.
            Function0 onSave10 = (Function0) (rem10 == empty
                    ? Q4.e_2.s(this.onSave, this.qualityState, 14, composerImpl)
                    : rem10);
            composerImpl.s(false);

            ButtonBar.EditBar(ime, qualitySelected, siInt, primaryNonEmpty, secondaryNonEmpty,
                    pcInt, onSave1, onSave2, onSave3, onSave4, onSave5, onSave6, onSave7,
                    onSave8, onSave9, onSave10, composerImpl, 907542528, 196614);
        }
        return Unit.INSTANCE;
    }
}

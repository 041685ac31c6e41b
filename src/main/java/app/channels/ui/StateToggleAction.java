/*
 * Runs one fixed action on a single MutableState, chosen by classId. Most ids write a constant
 * (false, true, null or an ActionState), ids 9 and 23 invert a Boolean, id 17 returns the held
 * number as a float instead of Unit, and id 18 switches a DrawMode. The value type the state must
 * hold therefore depends on the id, and the ids that read the current value throw
 * ClassCastException on a mismatch.
 */
package app.channels.ui;

import runtime.snapshot.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.about.AboutLibrariesScreen;

import app.colorpicker.DrawMode;
import app.colorpicker.DrawModeSwitchMap;
import app.colorpicker.MediaEditScreenKt;

import app.functional.Modifier2;

import app.media.pager.MediaPreviewScreenContent;
import app.media.pager.VideoItemPlayer;

import app.model2.ActionState;

import app.ui.categories.CategoryComposablesKt;

import app.ui.loopInfo.LoopInfoComposablesKt;
import app.ui.loopInfo.PersonalWorkspaceInfoScreen;

public final class StateToggleAction implements Function0 {
    public final int classId;
    /**
     * Shared target of all branches; each invoke reads or writes only this state.
     */
    public final MutableState $isOpen$delegate;

    public StateToggleAction(MutableState mutableState, int classId) {
        this.classId = classId;
        this.$isOpen$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // Ids above 28 and negative ids fall to the default, which writes true.
        switch (this.classId) {
            case 0:
                // Boolean writes: ids 0, 6, 7, 8, 10, 11, 16, 19, 21, 22, 26 and 28 store false;
                // ids 1, 3, 20, 24, 25, 27 and the default store true.
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.$isOpen$delegate.setValue(true);
                return Unit.INSTANCE;
            case 2: {
                float expandedHeight = CategoryComposablesKt.ExpandedHeight;
                // Ids 2, 4 and 5 clear the state to null, so its value type must allow null.
                this.$isOpen$delegate.setValue(null);
                return Unit.INSTANCE;
            }
            case 3: {
                float expandedHeight = CategoryComposablesKt.ExpandedHeight;
                this.$isOpen$delegate.setValue(true);
                return Unit.INSTANCE;
            }
            case 4: {
                List list = AboutLibrariesScreen.excludedLibraryNames;
                this.$isOpen$delegate.setValue(null);
                return Unit.INSTANCE;
            }
            case 5: {
                List list = AboutLibrariesScreen.excludedLibraryNames;
                this.$isOpen$delegate.setValue(null);
                return Unit.INSTANCE;
            }
            case 6: {
                float cardSize = LoopInfoComposablesKt.DefaultCardSize;
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            }
            case 7: {
                float cardSize = LoopInfoComposablesKt.DefaultCardSize;
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            }
            case 8: {
                float cardSize = LoopInfoComposablesKt.DefaultCardSize;
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            }
            case 9: {
                float cardSize = LoopInfoComposablesKt.DefaultCardSize;
                // Inverts the held Boolean by XOR with true, so true becomes false and false
                // becomes true; a null value throws NullPointerException on unboxing.
                this.$isOpen$delegate.setValue(true ^ ((Boolean) this.$isOpen$delegate.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            case 10: {
                float cardSize = LoopInfoComposablesKt.DefaultCardSize;
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            }
            case 11: {
                float iconSize = PersonalWorkspaceInfoScreen.iconSize;
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            }
            case 12:
                // Ids 12 to 15 store one ActionState each, in the order OFF, DAYS_1, DAYS_7,
                // DAYS_90.
                this.$isOpen$delegate.setValue(ActionState.OFF);
                return Unit.INSTANCE;
            case 13:
                this.$isOpen$delegate.setValue(ActionState.DAYS_1);
                return Unit.INSTANCE;
            case 14:
                this.$isOpen$delegate.setValue(ActionState.DAYS_7);
                return Unit.INSTANCE;
            case 15:
                this.$isOpen$delegate.setValue(ActionState.DAYS_90);
                return Unit.INSTANCE;
            case 16:
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            case 17: {
                float largeSpacing = MediaEditScreenKt.LargeSpacing;
                // Unlike the other branches this writes nothing and returns a boxed Float of the
                // held Number.
                return ((Number) this.$isOpen$delegate.getValue()).floatValue();
            }
            case 18: {
                float largeSpacing = MediaEditScreenKt.LargeSpacing;
                // Looks up the current mode's ordinal in DrawModeSwitchMap; a mapping of 1 selects
                // Draw, anything else selects Touch.
                this.$isOpen$delegate.setValue(DrawModeSwitchMap.$EnumSwitchMapping$0[((DrawMode) this.$isOpen$delegate.getValue()).ordinal()] == 1 ? DrawMode.Draw : DrawMode.Touch);
                return Unit.INSTANCE;
            }
            case 19:
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            case 20:
                this.$isOpen$delegate.setValue(true);
                return Unit.INSTANCE;
            case 21:
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            case 22: {
                float iconSize = MediaPreviewScreenContent.iconSize;
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            }
            case 23: {
                float iconSize = MediaPreviewScreenContent.iconSize;
                // Same inversion as id 9, written with logical negation.
                this.$isOpen$delegate.setValue(!((Boolean) this.$isOpen$delegate.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            case 24: {
                Modifier2 modifier2 = VideoItemPlayer.placeholderModifier;
                this.$isOpen$delegate.setValue(true);
                return Unit.INSTANCE;
            }
            case 25:
                this.$isOpen$delegate.setValue(true);
                return Unit.INSTANCE;
            case 26:
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            case 27:
                this.$isOpen$delegate.setValue(true);
                return Unit.INSTANCE;
            case 28:
                this.$isOpen$delegate.setValue(false);
                return Unit.INSTANCE;
            default:
                this.$isOpen$delegate.setValue(true);
                return Unit.INSTANCE;
        }
    }
}

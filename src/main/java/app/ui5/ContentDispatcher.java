/*
 * Holds the arguments for one of seven composable calls and replays that call when invoked with a
 * Composer and a boxed Integer. Each instance keeps two object slots, one boolean, two flag words
 * and switchIndex, all final. invoke casts the slots back to the types the selected case needs and
 * forwards them, with the boolean passed unchanged to every callee. Every case except 3 ORs 1 into
 * changedFlags and runs it through ComposeUtils.updateChangedFlags; case 3 does this to
 * defaultFlags instead.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.anchored.ImageState;
import app.tasks.ui.TemplateItem;
import app.functional.Modifier2;
import app.ui.ChannelUiHelpers;
import app.ui.util.AppUtils;
import app.ui.util2.AccountSetupWizardKt;
import app.media.MediaItemDetailsScreenKt;
import app.fontpicker.FontPickerDialog;
import app.collections.ItemList;
import app.ui.list.ListItemComposables;
import utils.MessageUtils;
import actions.ActionCallback;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ContentDispatcher implements Function2 {
    public final Object firstArg;
    public final Object secondArg;
    public final boolean enabledFlag;
    public final int changedFlags;
    public final int defaultFlags;
    // selects which composable invoke() calls
    public final int switchIndex;

    /**
     * Fixes switchIndex at 6, which no case lists, so this constructor always routes invoke to the
     * default branch and ListItem.
     */
    public ContentDispatcher(Modifier2 firstArg, TemplateItem secondArg, boolean enabledFlag, int changedFlags, int defaultFlags) {
        this.switchIndex = 6;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.enabledFlag = enabledFlag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    /**
     * Fixes switchIndex at 3; the Function0 goes into firstArg and the Function1 into secondArg,
     * which is the order case 3 reads them back in.
     */
    public ContentDispatcher(boolean enabledFlag, int changedFlags, Function1 secondArg, Function0 firstArg, int defaultFlags) {
        this.switchIndex = 3;
        this.enabledFlag = enabledFlag;
        this.changedFlags = changedFlags;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.defaultFlags = defaultFlags;
    }
    /**
     * Fixes switchIndex at 2 for ScaffoldWithScroll, with the Function3 in firstArg and the
     * ImageState in secondArg.
     */
    public ContentDispatcher(boolean enabledFlag, Function3 firstArg, ImageState secondArg, int changedFlags, int defaultFlags) {
        this.switchIndex = 2;
        this.enabledFlag = enabledFlag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    /**
     * General constructor for the remaining indices. switchIndex is taken as given, and any value
     * other than 0 to 5 falls through to the default branch, which expects a Modifier2 and a
     * TemplateItem in the slots.
     */
    public ContentDispatcher(Object firstArg, boolean enabledFlag, ActionCallback secondArg, int changedFlags, int defaultFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.firstArg = firstArg;
        this.enabledFlag = enabledFlag;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // The Integer argument is unboxed in each case only as a type check; a non-Integer or null
        // second argument makes invoke throw before the callee runs.
        switch (this.switchIndex) {
            case 0:
                Modifier2 modifierA = (Modifier2) this.firstArg;
                Function1 onTopicSelected = (Function1) this.secondArg;
                Composer composerA = (Composer) composer;
                // With changedFlags 4 this yields 5. The result goes through updateChangedFlags
                // and is passed first, ahead of defaultFlags and the Composer, because
                // announcementTopicToggle takes its ints at the front and the boolean last.
                int updatedChanged = this.changedFlags | 1;
                ((Integer) obj).intValue();
                ChannelUiHelpers.announcementTopicToggle(
                        ComposeUtils.updateChangedFlags(updatedChanged),
                        this.defaultFlags,
                        composerA,
                        modifierA,
                        onTopicSelected,
                        this.enabledFlag);
                return Unit.INSTANCE;

            case 1:
                Modifier2 modifierB = (Modifier2) this.firstArg;
                Function3 contentBlock = (Function3) this.secondArg;
                Composer composerB = (Composer) composer;
                ((Integer) obj).intValue();
                int nextChanged = this.changedFlags | 1;
                int finalChanged = ComposeUtils.updateChangedFlags(nextChanged);
                AccountSetupWizardKt.loadingContainer(
                        modifierB,
                        this.enabledFlag,
                        contentBlock,
                        composerB,
                        finalChanged,
                        this.defaultFlags);
                return Unit.INSTANCE;

            case 2:
                Function3 contentContainer = (Function3) this.firstArg;
                ImageState imageState = (ImageState) this.secondArg;
                Composer composerC = (Composer) composer;
                ((Integer) obj).intValue();
                int updatedFlags = this.changedFlags | 1;
                AppUtils.ScaffoldWithScroll(
                        this.enabledFlag,
                        contentContainer,
                        imageState,
                        composerC,
                        ComposeUtils.updateChangedFlags(updatedFlags),
                        this.defaultFlags);
                return Unit.INSTANCE;

            case 3:
                Function1 onFontSelected = (Function1) this.secondArg;
                Function0 onCloseRequested = (Function0) this.firstArg;
                Composer composerD = (Composer) composer;
                ((Integer) obj).intValue();
                // Only case here where defaultFlags gets the low bit. enabledFlag and changedFlags
                // lead the argument list unmodified, and the masked word comes last, after the
                // Composer.
                int mergedFlags = this.defaultFlags | 1;
                FontPickerDialog.showFontPicker(
                        this.enabledFlag,
                        this.changedFlags,
                        onFontSelected,
                        onCloseRequested,
                        composerD,
                        ComposeUtils.updateChangedFlags(mergedFlags));
                return Unit.INSTANCE;

            case 4:
                Modifier2 modifier = (Modifier2) this.firstArg;
                Function0 onClick = (Function0) this.secondArg;
                Composer composerE = (Composer) composer;
                int localChanged = this.changedFlags | 1;
                ((Integer) obj).intValue();
                // Same leading-ints order as case 0: masked flags, defaultFlags and the Composer,
                // then modifier, onClick and the boolean.
                MediaItemDetailsScreenKt.FadingPlaceholder(
                        ComposeUtils.updateChangedFlags(localChanged),
                        this.defaultFlags,
                        composerE,
                        modifier,
                        onClick,
                        this.enabledFlag);
                return Unit.INSTANCE;

            case 5:
                ItemList itemList = (ItemList) this.firstArg;
                Function1 onItemSelected = (Function1) this.secondArg;
                Composer composerF = (Composer) composer;
                ((Integer) obj).intValue();
                int baseFlags = this.changedFlags | 1;
                int finalFlags = ComposeUtils.updateChangedFlags(baseFlags);
                // ItemListSection takes the boolean between the list and the selection callback,
                // whereas ListItem below takes it after the item.
                MessageUtils.ItemListSection(
                        itemList,
                        this.enabledFlag,
                        onItemSelected,
                        composerF,
                        finalFlags,
                        this.defaultFlags);
                return Unit.INSTANCE;

            // Reached for switchIndex 6 from the first constructor and for any other unlisted
            // value.
            default:
                Modifier2 listItemModifier = (Modifier2) this.firstArg;
                TemplateItem item = (TemplateItem) this.secondArg;
                Composer composerG = (Composer) composer;
                ((Integer) obj).intValue();
                int stableChanged = this.changedFlags | 1;
                int finalItemChanged = ComposeUtils.updateChangedFlags(stableChanged);
                ListItemComposables.ListItem(
                        listItemModifier,
                        item,
                        this.enabledFlag,
                        composerG,
                        finalItemChanged,
                        this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}

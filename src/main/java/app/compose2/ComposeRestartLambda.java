/*
 * Replays one of sixteen composable calls that each take a single content callback, a Composer and
 * a flags int; classId chooses the target and the stored changed bits are reused on every replay.
 * invoke returns Unit.INSTANCE whatever branch runs.
 */
package app.compose2;

import runtime.snapshot.Composer;
import runtime.ComposeUtils;

import accountsetup.OnboardingComposablesKt;

import app.chat.input.ChatComposables;
import app.chat.input.UploadRetryKt;

import actions.ActionButtons;

import buttons.ButtonBar;

import screens.ComposeScreensKt;

import uiutil.AppUtils;

import icons.IconLabels;

import app.compose3.TemplateListsScreenKt;

import ui.DatePickerComposables;
import ui.TaskDetailScreenKt;
import ui.TodoBottomSheetScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRestartLambda implements Function2 {
    /**
     * Flags captured at construction; every branch passes changed | 1 through
     * ComposeUtils.markChanged, so 0 is sent as markChanged(1) and 8 as markChanged(9).
     */
    public final int changed;
    public final Function0 content;
    /**
     * Explicit cases are 0 through 14; any other number, including negatives and 15 or more, runs
     * ComposeScreensKt.ActionIconButton.
     */
    public final int classId;

    /**
     * Parameter order (changed, classId, content) differs from field order; swapping the two ints
     * at a call site still compiles but replays the wrong target.
     */
    public ComposeRestartLambda(int changed, int classId, Function0 content) {
        this.classId = classId;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        // invoke must receive a Composer as its first argument, or the cast throws
        // ClassCastException before any target runs.
        Composer composer = (Composer) obj;
        ((Number) flags).intValue();
        switch (this.classId) {
            case 0:
                // Every branch passes content first and composer second, with the adjusted flags
                // last, matching the shared parameter shape of all targets.
                ReviewDialogs.ReviewPromptContent(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                OnboardingComposablesKt.PermissionPromptContent(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ChatComposables.ChatButton(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                IconLabels.OffsetIconLabel(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                UploadRetryKt.UploadRetryError(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ActionButtons.NavigationButton(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ButtonBar.ButtonRow(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                // ComposeScreensKt supplies three targets (7, 14 and the default) and ButtonBar
                // two (6 and 8), so a new case needs a number not already taken.
                ComposeScreensKt.OnboardingWelcome(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ButtonBar.ButtonGroup(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                AppUtils.BackIconRow(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                TemplateListsScreenKt.EmptyListsState(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                DatePickerComposables.ConfirmButton(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                TaskDetailScreenKt.TaskIconButton(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                TodoBottomSheetScreen.CloseButton(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ComposeScreensKt.IconTextButton(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
            // Adding an explicit case for a number moves that number away from ActionIconButton;
            // existing constructions with that number would then render the new target.
            default:
                ComposeScreensKt.ActionIconButton(this.content, composer, ComposeUtils.markChanged(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

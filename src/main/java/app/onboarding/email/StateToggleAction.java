/*
 * Callback that writes a value chosen by variant into the l0_2 held in $onBackClick; invoke takes
 * no arguments and returns Unit. Most variants write true or false. Variants 12 and 23 write null,
 * and variant 14 writes AttachmentType.Role. Variants 20, 22 and 28 flip the current Boolean.
 */
package app.onboarding.email;

import H0.l0_2;
import app.onboarding.username.UserNameScreenKt;
import app.coroutines3.OnboardingPhotoScreens;
import app.onboarding2.JoinCompanyScreenKt;
import app.settings.account.AttachmentType;
import app.settings.screen.SettingsScreenKt;
import app.compose3.TemplateDetailScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.TaskDetailScreenKt;
import ui.TodoBottomSheetScreen;
import ui.TodoScreenKt;

public final class StateToggleAction implements Function0 {
    public final int variant;
    public final l0_2 $onBackClick;

    /**
     * The variant must suit what the holder stores. Variants 20 and 28 cast the current value to
     * Boolean, so a holder holding null or an AttachmentType makes them throw at run time.
     */
    public StateToggleAction(l0_2 mutableState, int variant) {
        this.variant = variant;
        this.$onBackClick = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 and 1 set true and false without reading anything first.
            case 0:
                this.$onBackClick.setValue(true);
                return Unit.INSTANCE;
            case 1:
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            case 2: {
                float screenPadding = UserNameScreenKt.ScreenPadding;
                this.$onBackClick.setValue(true);
                return Unit.INSTANCE;
            }
            case 3: {
                float screenPadding = UserNameScreenKt.ScreenPadding;
                this.$onBackClick.setValue(false);
                // Variant 3 breaks out instead of returning, but the return after the switch gives
                // the same Unit result; variant 10 does the same.
                break;
            }
            case 4: {
                float screenPadding = UserNameScreenKt.ScreenPadding;
                this.$onBackClick.setValue(true);
                return Unit.INSTANCE;
            }
            case 5:
                this.$onBackClick.setValue(true);
                return Unit.INSTANCE;
            case 6:
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            case 7: {
                float maxImageSize = OnboardingPhotoScreens.MaxImageSize;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 8: {
                float maxImageSize = OnboardingPhotoScreens.MaxImageSize;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 9:
                this.$onBackClick.setValue(true);
                return Unit.INSTANCE;
            case 10:
                this.$onBackClick.setValue(true);
                break;
            case 11: {
                float imageOffset = JoinCompanyScreenKt.imageOffset;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 12: {
                float imageOffset = JoinCompanyScreenKt.imageOffset;
                // Variant 12 stores null rather than false; variants 20 and 28 would throw
                // NullPointerException on a holder left in that state.
                this.$onBackClick.setValue(null);
                return Unit.INSTANCE;
            }
            case 13: {
                float imageOffset = JoinCompanyScreenKt.imageOffset;
                this.$onBackClick.setValue(true);
                return Unit.INSTANCE;
            }
            case 14:
                AttachmentType attachmentType = AttachmentType.Role;
                // Variant 14 is the only one that stores a non-Boolean constant:
                // AttachmentType.Role.
                this.$onBackClick.setValue(attachmentType);
                return Unit.INSTANCE;
            case 15: {
                float iconSize = SettingsScreenKt.IconSize;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 16: {
                float iconSize = SettingsScreenKt.IconSize;
                this.$onBackClick.setValue(true);
                return Unit.INSTANCE;
            }
            case 17: {
                float iconSize = SettingsScreenKt.IconSize;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 18: {
                float contentPadding = TemplateDetailScreenKt.contentPadding;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 19: {
                float contentPadding = TemplateDetailScreenKt.contentPadding;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 20: {
                float contentPadding = TemplateDetailScreenKt.contentPadding;
                // Variant 20 negates the current value: a stored true becomes false and false
                // becomes true. getValue runs before setValue, so the read sees the value from
                // before this call.
                this.$onBackClick.setValue(!((Boolean) this.$onBackClick.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            case 21: {
                float contentPadding = TemplateDetailScreenKt.contentPadding;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 22:
                // Variant 22 also flips, but reads the current flag through
                // TaskDetailScreenKt.readFlag instead of casting getValue here, and boxes the
                // result with Boolean.valueOf.
                this.$onBackClick.setValue(Boolean.valueOf(!TaskDetailScreenKt.readFlag(this.$onBackClick)));
                return Unit.INSTANCE;
            case 23: {
                float startOffset = TaskDetailScreenKt.StartOffset;
                // Variant 23 stores null, like variant 12.
                this.$onBackClick.setValue(null);
                return Unit.INSTANCE;
            }
            case 24: {
                float startOffset = TaskDetailScreenKt.StartOffset;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 25: {
                float sheetPadding = TodoBottomSheetScreen.sheetPadding;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 26: {
                float sheetPadding = TodoBottomSheetScreen.sheetPadding;
                this.$onBackClick.setValue(true);
                return Unit.INSTANCE;
            }
            case 27: {
                float defaultSpacing = TodoScreenKt.DefaultSpacing;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
            case 28: {
                float defaultSpacing = TodoScreenKt.DefaultSpacing;
                // Variant 28 flips the flag the same way as variant 20.
                this.$onBackClick.setValue(!((Boolean) this.$onBackClick.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            // Any variant above 28 or below 0 lands here and stores false.
            default: {
                float defaultSpacing = TodoScreenKt.DefaultSpacing;
                this.$onBackClick.setValue(false);
                return Unit.INSTANCE;
            }
        }
        // Reached only from variants 3 and 10, whose cases break instead of returning.
        return Unit.INSTANCE;
    }
}

/*
 * Carries a view model and two flag words, and calls one of 21 screen functions when invoked as a
 * two-argument function. Codes 0 to 19 each have a case, and any other kind reaches the default,
 * which expects a MissingWorkmatesBottomSheetViewModel. Every branch does the same steps: it
 * checks that the second argument is an Integer, casts the first to o_2, passes the view model,
 * that object, t_2.s(changedFlags | 1) and the untouched stateFlags, and returns Unit.INSTANCE.
 */
package app.onboarding.ui2;

import E9.w0_2;

import H0.o_2;
import H0.t_2;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import composables.ComposeUtils;
import app.location2.PickLocationScreen;
import app.coroutines3.OnboardingPhotoScreens;
import app.ui.staticlocation.StaticLocationPreviewKt;
import app.sheet.ReactionsUi;
import app.settings.screen.DifferentWorkspaceScreenKt;
import app.settings.screen.SettingsScreenKt;
import summary.ComposeScreensKt;
import app.compose3.TemplateListsScreenKt;
import app.onboarding2.JoinCompanyScreenKt;

import ws.loops.app.viewModel.HomeBottomSheetViewModel;
import ws.loops.app.viewModel.MessageReactionsInfoViewModel;
import ws.loops.app.viewModel.MissingPhoneNumbersBottomSheetViewModel;
import ws.loops.app.viewModel.MissingWorkmatesBottomSheetViewModel;
import ws.loops.app.viewModel.TodoCategoryViewModel;
import ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel;
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel;
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel;
import ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel;
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel;
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel;
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel;
import ws.loops.app.viewModel.settings.AccountDetailsViewModel;
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel;
import ws.loops.app.viewModel.settings.SettingsViewModel;
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel;
import ws.loops.app.viewModel.selsaDex.ShareContactsViewModel;
import ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel;
import ws.loops.app.viewModel.templates.TemplateListsViewModel;
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel;
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel;

// Composable content for a screen; {@code kind} selects which screen is shown for the view model.
public final class ScreenContentLambda implements Function2 {
    /**
     * The caller must store a view model of the class that the chosen branch casts to; otherwise
     * invoke fails with a ClassCastException before any screen function runs.
     */
    public final int kind;
    public final ViewModel viewModel;
    /**
     * This value is ORed with 1 before every call, so the low bit is always set in what t_2.s
     * receives. For example, 4 becomes 5.
     */
    public final int changedFlags;
    /**
     * This value is passed through unchanged to whichever screen function runs.
     */
    public final int stateFlags;

    /**
     * The argument order differs from the field order, and kind comes last.
     */
    public ScreenContentLambda(ViewModel viewModel, int changedFlags, int stateFlags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.stateFlags = stateFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // No branch checks the view model's class in advance; the cast inside the selected case is
        // the only check.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                C.t_2.x((PermissionsRequestViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                // For example, kind 1 with changedFlags 2 calls ProfilePhotoScreen with t_2.s(3)
                // and the stored stateFlags.
                OnboardingPhotoScreens.ProfilePhotoScreen((ProfilePhotoViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                w0_2.p((PreparingAccountViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                ComposeUtils.SocialProofScreen((SocialProofViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).getClass();
                JoinCompanyScreenKt.JoinCompanyScreen((JoinCompanyViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).getClass();
                Y7.b_2.l((WelcomeViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).getClass();
                // For example, kind 6 with changedFlags 8 calls ShowPickLocation with t_2.s(9); a
                // changedFlags of 9 would give the same t_2.s(9).
                PickLocationScreen.ShowPickLocation((PickLocationViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).getClass();
                ComposeUtils.AccountDetailsScreen((AccountDetailsViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).getClass();
                DifferentWorkspaceScreenKt.DifferentWorkspaceContent((DifferentWorkspaceViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).getClass();
                // Case 9 expects a SettingsViewModel. Storing, say, an AccountDetailsViewModel
                // with kind 9 fails at this cast, whereas with kind 7 it would work.
                SettingsScreenKt.SettingsScreen((SettingsViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).getClass();
                com.bumptech.glide.d_2.B((ShareContactsConfirmationViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).getClass();
                com.bumptech.glide.e_2.s((ShareContactsViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).getClass();
                StaticLocationPreviewKt.LocationPreviewScreen((StaticLocationPreviewViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).getClass();
                TemplateListsScreenKt.TemplateListsScreen((TemplateListsViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).getClass();
                com.bumptech.glide.e_2.A((TodoCategoryViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).getClass();
                com.bumptech.glide.e_2.B((TodoSearchPersonResultViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).getClass();
                // As in every other case, stateFlags is forwarded exactly as it was given to the
                // constructor.
                ComposeScreensKt.TodoSummaryScreen((TodoSummaryViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).getClass();
                Y7.b_2.d((HomeBottomSheetViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 18:
                ((Integer) obj2).getClass();
                ReactionsUi.MessageReactionsInfo((MessageReactionsInfoViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 19:
                ((Integer) obj2).getClass();
                b2.d_2.h((MissingPhoneNumbersBottomSheetViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            // Any kind outside 0 to 19, such as 20 or a negative value, lands here.
            default:
                ((Integer) obj2).getClass();
                z.d_2.B((MissingWorkmatesBottomSheetViewModel) this.viewModel, (o_2) obj, t_2.s(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Binds one activity view model to the screen composable that renders it, so the pairing can be
 * handed around as a two-argument function and called with a composer. The constructor stores the
 * view model, the caller's changed and default flags, and a classId. invoke switches on classId
 * and downcasts the view model to the concrete type that screen expects. It then calls the screen
 * with the composer, the changed flags with the low bit set and passed through
 * ComposeUtils.updateChangedFlags, and the defaults unchanged. ClassIds 0 to 28 each name one
 * target and every other value goes to the contact permissions screen; a classId that does not
 * match the view model's actual class throws ClassCastException only when invoke runs, not at
 * construction.
 */
package app.ui.screens3;

import app.coroutines.BaseActivityViewModel;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import app.admin.bindings.UpgradeAccountScreen;
import app.fennoto.ChatImportScreenKt;
import app.colorpicker.MediaEditScreenKt;
import app.ui.contactSelection.ContactSelectionScreenKt;
import app.lambdas.onboarding.CompanyLogoScreenKt;
import app.lambdas.onboarding.CompanyNameScreen;
import app.lambdas.onboarding.FormAnswerKt;
import app.library.ui.LibraryComposablesKt;
import app.media.MediaItemDetailsScreenKt;
import app.onboarding.email.EmailScreenKt;
import app.onboarding.username.UserNameScreenKt;
import app.ui.helpers.ComposeHelpers;
import app.ui.loopInfo.PersonalWorkspaceInfoScreen;
import app.ui.screens2.ScreenComposables;
import app.ui.util2.AccountSetupWizardKt;
import goodbye.ui.GoodbyeScreenKt;
import networkready.NetworkReadyScreenKt;
import otp.ComposeScreensKt;
import messages.MessageUtils;
import buttons.ButtonBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.CameraViewModel;
import ws.loops.app.viewModel.ContactProfileViewModel;
import ws.loops.app.viewModel.ImageCropperViewModel;
import ws.loops.app.viewModel.InviteChooserViewModel;
import ws.loops.app.viewModel.MediaItemDetailsViewModel;
import ws.loops.app.viewModel.SharedTextPreviewViewModel;
import ws.loops.app.viewModel.SyncViewModel;
import ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel;
import ws.loops.app.viewModel.admin.UpgradeAccountViewModel;
import ws.loops.app.viewModel.fennoTo.ChatImportViewModel;
import ws.loops.app.viewModel.contactSelection.ContactsSelectionViewModel;
import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel;
import ws.loops.app.viewModel.goodbye.GoodbyeViewModel;
import ws.loops.app.viewModel.library.LibraryViewModel;
import ws.loops.app.viewModel.loopInfo.PersonalWorkspaceInfoViewModel;
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel;
import ws.loops.app.viewModel.mediaPreview.YouTubePreviewViewModel;
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel;
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel;
import ws.loops.app.viewModel.onboarding.email.EmailViewModel;
import ws.loops.app.viewModel.onboarding.intro.IntroViewModel;
import ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel;
import ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel;
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel;
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel;
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel;
import ws.loops.app.viewModel.onboarding.permissions.ContactPermissionsViewModel;

public final class ViewModelScreenContent implements Function2 {
    /**
     * Each invoke sends updateChangedFlags(changed | 1) on to the screen, so with a stored 6 the
     * screen receives the result computed from 7.
     */
    public final int changed;
    /**
     * Passed to every screen exactly as stored, after the adjusted changed flags; no case alters
     * it.
     */
    public final int defaults;
    // selects which screen invoke renders
    public final int classId;
    /**
     * Held as the common base type and narrowed only inside invoke, so the constructor accepts any
     * BaseActivityViewModel whatever the classId.
     */
    public final BaseActivityViewModel viewModel;

    /**
     * Worked through: an EmailViewModel with changed 6, defaults 0 and classId 22 makes invoke
     * call EmailScreen with the view model cast to EmailViewModel, flags derived from 7, and
     * defaults 0.
     */
    public ViewModelScreenContent(BaseActivityViewModel viewModel, int changed, int defaults, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Every branch makes exactly one screen call and returns Unit.INSTANCE; the first argument is
     * cast to Composer in each case, so any other object there throws.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedValue) {
        // the second argument is only checked, its value is not used
        ((Integer) changedValue).intValue();
        // These numbers are independent of MultiArgScreenContent's: case 0 here calls
        // CameraScreen, while case 0 there calls CaptureButton.
        switch (this.classId) {
            case 0:
                CameraScreenKt.CameraScreen((CameraViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                // Calls through c_2, one of three short-named classes used here along with d_2 and
                // e_2. It takes the same view model, composer, flags and defaults as the named
                // screens.
                c_2.e((ImageCropperViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                InviteChooserScreenKt.ShowInviteChooser((InviteChooserViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                SharedTextPreviewScreenKt.SharedTextPreview((SharedTextPreviewViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                e_2.y((SyncViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 5:
                AccountSetupWizardKt.AccountSetupWizardScreen((AccountSetupWizardViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 6:
                UpgradeAccountScreen.UpgradeAccountRoute((UpgradeAccountViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 7:
                ChatImportScreenKt.ChatImportScreen((ChatImportViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 8:
                // d_2 serves classIds 8, 10 and 27, each through a different member and with a
                // different view model type, so moving one of them means keeping the member and
                // its cast paired.
                d_2.c((ContactProfileViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 9:
                ContactSelectionScreenKt.ContactSelectionScreen((ContactsSelectionViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 10:
                d_2.f((CreateMeetingViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 11:
                GoodbyeScreenKt.GoodbyeScreen((GoodbyeViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 12:
                LibraryComposablesKt.libraryScreen((LibraryViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 13:
                PersonalWorkspaceInfoScreen.PersonalWorkspaceInfo((PersonalWorkspaceInfoViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 14:
                MediaEditScreenKt.MediaEditScreen((MediaEditViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 15:
                MediaItemDetailsScreenKt.MediaItemDetailsScreen((MediaItemDetailsViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 16:
                ComposeHelpers.YouTubePreview((YouTubePreviewViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // From here to the default branch, every cast target is a view model from an
            // onboarding package, and the matching screens are spread over several classes,
            // including MessageUtils and ButtonBar.
            case 17:
                MessageUtils.CodeOfConductScreen((CodeOfConductViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 18:
                FormAnswerKt.CompanyFormScreen((CompanyFormViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 19:
                CompanyLogoScreenKt.CompanyLogoScreen((CompanyLogoViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 20:
                CompanyNameScreen.CompanyName((CompanyNameViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 21:
                ScreenComposables.CreateOrJoinWorkspaceScreen((CreateOrJoinWorkspaceViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 22:
                EmailScreenKt.EmailScreen((EmailViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 23:
                // ButtonBar hosts three of these targets: cases 23 and 24 and the default branch.
                ButtonBar.IntroScreen((IntroViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 24:
                ButtonBar.InvitesReadyScreen((InvitesReadyViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 25:
                NetworkReadyScreenKt.NetworkReadyScreen((NetworkReadyViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 26:
                UserNameScreenKt.UserNameScreen((UserNameViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 27:
                d_2.k((EmailOtpViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 28:
                ComposeScreensKt.PhoneOtpScreen((PhoneOtpViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Catches 29 and every unlisted value, including negatives. A stray classId that lands
            // here with a view model of another class fails at this cast rather than rendering the
            // permissions screen.
            default:
                ButtonBar.ContactPermissionsScreen((ContactPermissionsViewModel) this.viewModel, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}

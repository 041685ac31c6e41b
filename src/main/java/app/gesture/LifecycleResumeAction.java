/*
 * Starts a ReleaseEntriesJob for the media preview view model, then navigates back, but only if
 * the owner's lifecycle is currently RESUMED. The action field picks a switch branch, but case 0
 * and the default branch run the same steps, so every action value gives the same result. invoke
 * returns Unit in every case.
 */
package app.gesture;

import androidx.lifecycle.t_2;

import app.auth.NoOpOnboardingCallbacks;
import app.jobs.Dispatchers;
import app.mediapreview.ReleaseEntriesJob;
import app.ui.ChannelUiHelpers;
import app.ui.util2.AccountSetupWizardKt;
import result.ArgState;
import result.AttachmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel;

public final class LifecycleResumeAction implements Function0 {
    public final int action;
    public final MediaPreviewViewModel viewModel;
    public final AttachmentItem holder;

    public LifecycleResumeAction(MediaPreviewViewModel viewModel, AttachmentItem holder, int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        t_2 resumed = t_2.RESUMED;
        int action = this.action;
        AttachmentItem holder = this.holder;
        MediaPreviewViewModel viewModel = this.viewModel;
        switch (action) {
            case 0: {
                ((NoOpOnboardingCallbacks) viewModel.dispatcherProvider).getClass();
                // The job is launched on a scope built here from Dispatchers.Default, not on a
                // scope passed in, and it starts before the navigation check.
                ChannelUiHelpers.launchWithDefaults(AccountSetupWizardKt.createCoroutineScope(Dispatchers.Default),
                        null, null, new ReleaseEntriesJob(viewModel, null), 3);
                // The holder is typed AttachmentItem but must be an ArgState. Any other type
                // throws ClassCastException here, after the job has already been launched.
                ArgState args = (ArgState) holder;
                // A call made while the owner is not RESUMED still launches the release job but
                // does not navigate back.
                if (args.owner.lifecycle.currentState == resumed) {
                    args.navigator.goBack();
                }
                return Unit.INSTANCE;
            }
            default: {
                ((NoOpOnboardingCallbacks) viewModel.dispatcherProvider).getClass();
                ChannelUiHelpers.launchWithDefaults(AccountSetupWizardKt.createCoroutineScope(Dispatchers.Default),
                        null, null, new ReleaseEntriesJob(viewModel, null), 3);
                ArgState args = (ArgState) holder;
                if (args.owner.lifecycle.currentState == resumed) {
                    args.navigator.goBack();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

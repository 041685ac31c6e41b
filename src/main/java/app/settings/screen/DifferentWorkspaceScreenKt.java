/*
 * Shows a confirmation card naming the workspace's organisation, plus a loading indicator and an
 * error alert driven by the view model. DifferentWorkspaceContent either takes the view model
 * passed in or resolves one, turns its loading and error flows into state, and builds the card
 * through WorkspaceDialog. The back callback, the two card actions and the error callback are each
 * remembered against the view model or the error, so recomposition reuses them. Both functions
 * register a restart block that re-runs them with the same arguments when only their own scope
 * must redraw.
 */
package app.settings.screen;

import actions.ActionHandler;
import app.ui.screens3.OptionalCallbackAction;
import app.ui4.TitledCardKt;
import collector.ComposeStateCollector;
import composable.ComposableLambdas;
import app.onboarding.ui2.ScreenContentLambda;
import app.onboarding.OnboardingDecorationContent;
import dialog.AlertDialogComposable;
import app.channel.ErrorMessage;
import extras.CreationExtras;
import extras.EmptyCreationExtras;
import app.viewmodel.ScopedViewModelFactory;
import app.ui5.LoadingIndicatorKt;
import app.model2.OrganizationInfo;
import resources.StringResources;
import runtime.snapshot.Composer;
import runtime.ComposerCompanion;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.ObserverRecord;
import runtime.snapshot.State;
import app.schedule.ui.SwitchComposeLambda;
import ui.Modifier;
import app.functional.ModifierCompanion;
import utils.AppUtils;
import viewmodel.LocalViewModelStoreOwner;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import ws.loops.app.R;
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel;

public abstract class DifferentWorkspaceScreenKt {
    /**
     * Built once in the static initialiser at the end of the class from the default modifier at
     * full width, and shared by every reader.
     */
    public static final Modifier fillWidthModifier;

    /**
     * i carries the caller's changed flags and i2 the defaults mask. Bit 0 of i2 set means the
     * view model argument was omitted and must be resolved here.
     */
    public static final void DifferentWorkspaceContent(DifferentWorkspaceViewModel differentWorkspaceViewModel, Composer composer, final int i, final int i2) {
        int i3;
        ScopedViewModelFactory createHiltViewModelFactory;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1985348531);
        // When the caller leaves bits 1 and 2 of i clear, the argument's state is worked out here:
        // 4 if the instance differs from last time, 2 if not, and an omitted argument always
        // counts as 2. For example, i = 0 with i2 = 1 gives i3 = 2.
        if ((i & 6) == 0) {
            i3 = (i2 & 1) == 0 && startRestartGroup.changedInstance(differentWorkspaceViewModel) ? 4 : 2;
            i3 |= i;
        } else {
            i3 = i;
        }
        // The body is skipped only when the low bits of i3 equal 2 (argument unchanged, bit 0
        // clear) and the composer allows skipping.
        if ((i3 & 3) != 2 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            // With bit 0 of i set and the defaults still valid, the earlier defaults are kept, so
            // no new lookup happens.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
            } else if ((i2 & 1) != 0) {
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.current(startRestartGroup);
                // Without an owner there is nothing to resolve the view model against, so
                // composition stops with this error.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                createHiltViewModelFactory = AppUtils.createHiltViewModelFactory(current, startRestartGroup);
                startRestartGroup.startReplaceableGroup(1729797275);
                // Owners that provide default creation extras pass them on; any other owner gets
                // the empty extras.
                CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
                ViewModel resolveViewModel = com.bumptech.glide.c_2.M0(DifferentWorkspaceViewModel.class, current, createHiltViewModelFactory, defaultViewModelCreationExtras, startRestartGroup);
                startRestartGroup.endReplaceableGroup(false);
                startRestartGroup.endReplaceableGroup(false);
                differentWorkspaceViewModel = (DifferentWorkspaceViewModel) resolveViewModel;
            }
            startRestartGroup.endDefaults();
            // Reading both flows as State makes a change in loading or error recompose this
            // function.
            final State collectAsState = ComposeStateCollector.collectAsState(differentWorkspaceViewModel.isLoading, startRestartGroup);
            final State collectAsState2 = ComposeStateCollector.collectAsState(differentWorkspaceViewModel.errorMessage, startRestartGroup);
            startRestartGroup.startReplaceGroup(782439234);
            boolean changed = startRestartGroup.changedInstance(differentWorkspaceViewModel);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The back callback is rebuilt only when the view model instance changes or nothing is
            // stored yet, so recompositions reuse one object.
            if (changed || rememberedValue == ComposerCompanion.EMPTY) {
                rememberedValue = new DifferentWorkspaceAction(differentWorkspaceViewModel, 0);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            startRestartGroup.endReplaceableGroup(false);
            // Back presses run action 0, which cancels through the view model.
            StringResources.handleBack(0, 1, startRestartGroup, function0, false);
            OrganizationInfo organizationInfo = differentWorkspaceViewModel.workspace;
            // A missing workspace yields a null name, which WorkspaceDialog shows as an empty
            // string.
            String str = organizationInfo != null ? organizationInfo.organizationName : null;
            startRestartGroup.startReplaceGroup(782444679);
            boolean changed2 = startRestartGroup.changedInstance(differentWorkspaceViewModel);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (changed2 || rememberedValue2 == ComposerCompanion.EMPTY) {
                // Codes 3 and 4 pick the two actions handed to WorkspaceDialog. Each is remembered
                // by the same rule as the back callback.
                rememberedValue2 = new OwnerHolder(differentWorkspaceViewModel, 3);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            ActionHandler actionHandler = (ActionHandler) rememberedValue2;
            startRestartGroup.endReplaceableGroup(false);
            Function0 function02 = (Function0) actionHandler;
            startRestartGroup.startReplaceGroup(782446345);
            boolean changed3 = startRestartGroup.changedInstance(differentWorkspaceViewModel);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (changed3 || rememberedValue3 == ComposerCompanion.EMPTY) {
                rememberedValue3 = new OwnerHolder(differentWorkspaceViewModel, 4);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            ActionHandler actionHandler2 = (ActionHandler) rememberedValue3;
            startRestartGroup.endReplaceableGroup(false);
            WorkspaceDialog(str, function02, (Function0) actionHandler2, startRestartGroup, 0);
            startRestartGroup.startReplaceGroup(782447599);
            // The loading indicator is drawn only while isLoading is true. It sits inside its own
            // group, so showing or hiding it keeps later remembered slots aligned.
            if (((Boolean) collectAsState.getValue()).booleanValue()) {
                LoadingIndicatorKt.showIconButton(0, 3, startRestartGroup, null, false);
            }
            startRestartGroup.endReplaceableGroup(false);
            final ErrorMessage errorMessage = (ErrorMessage) collectAsState2.getValue();
            // A non-null error shows an alert. Its callback is keyed on the error value, so a
            // different error gets a fresh callback and the same error reuses the old one.
            if (errorMessage != null) {
                startRestartGroup.startReplaceGroup(1221517357);
                boolean changed4 = startRestartGroup.changed(errorMessage);
                Object rememberedValue4 = startRestartGroup.rememberedValue();
                if (changed4 || rememberedValue4 == ComposerCompanion.EMPTY) {
                    rememberedValue4 = new OptionalCallbackAction(errorMessage, 9);
                    startRestartGroup.updateRememberedValue(rememberedValue4);
                }
                Function0 function03 = (Function0) rememberedValue4;
                startRestartGroup.endReplaceableGroup(false);
                AlertDialogComposable.AlertDialog(errorMessage.title, errorMessage.text, null, 0L, null, 0L, function03, null, startRestartGroup, 0, 188);
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns a record when this scope can be redrawn alone. Its block replays
        // the call with the resolved view model and the original i and i2.
        ObserverRecord endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final DifferentWorkspaceViewModel differentWorkspaceViewModel2 = differentWorkspaceViewModel;
            endRestartGroup.block = new ScreenContentLambda(differentWorkspaceViewModel2, i, i2, 8);
        }
    }

    /**
     * Flags in i use two bits per argument: bits 1 and 2 for str, 4 and 5 for function0, 7 and 8
     * for function02. Where the caller left a pair clear, it is set here to the changed value (4,
     * 32, 256) or the same value (2, 16, 128).
     */
    public static final void WorkspaceDialog(final String str, final Function0 function0, final Function0 function02, Composer composer, final int i) {
        int i2;
        String stringRes;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-24997611);
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changedInstance(function0) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= startRestartGroup.changedInstance(function02) ? 256 : 128;
        }
        // The mask 147 keeps bit 0 and the low bit of each pair. It equals 146 only when all three
        // arguments are unchanged (2 | 16 | 128) and bit 0 is clear, which is the one case where
        // skipping is allowed.
        if ((i2 & 147) != 146 || !startRestartGroup.getSkipping()) {
            // A null name becomes an empty string, so the description format always receives a
            // string argument.
            if (str == null) {
                stringRes = "";
            } else {
                stringRes = str;
            }
            // The title comes from title_confirm, and the text formats
            // description_organization_email_join with the name. Both callbacks go into the card's
            // content lambda.
            TitledCardKt.TitledCard(StringResources.stringRes(R.string.title_confirm, startRestartGroup), null, StringResources.formatStringRes(R.string.description_organization_email_join, new Object[]{stringRes}, startRestartGroup), 0L, null, null, 0.0f, 0.0f, 0.0f, null, ComposableLambdas.composableLambda(-847157014, new OnboardingDecorationContent(function0, function02, 2), startRestartGroup), null, 0, false, null, null, startRestartGroup, 0, 24582, 48122);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ObserverRecord endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block replays this call with the same three arguments and flags.
            endRestartGroup.block = new SwitchComposeLambda(str, function0, function02, i, 2);
        }
    }

    static {
        ModifierCompanion defaultModifier = ModifierCompanion.defaultModifier;
        Modifier widthModifier = androidx.compose.foundation.layout.d_2.e(defaultModifier, 1.0f);
        fillWidthModifier = androidx.compose.foundation.layout.d_2.g(widthModifier, 48);
    }
}

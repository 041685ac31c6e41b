/*
 * Reads the current values of the captured state holders each time the body runs, then passes them
 * by position to AccountDetailsFormKt.AttachmentItem. The view model callbacks are created once
 * and kept in the composer's remembered slots, each inside its own replace group. They are rebuilt
 * only when the view model instance changes, or, for the delete action, when the view model, scope
 * or image source changes. The view model, scope and image source are shared by these callbacks
 * and captured at construction.
 */
package app.settings.screen;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.MutableState;
import runtime.snapshot.State;

import app.jobs.CoroutineScope;

import app.model2.PublicUserProfile;

import app.ui5.LoadingIndicatorKt;

import app.closures.ActionLambda;

import app.channel2.ImageSource;

import app.handlers.ActionHandler;

import app.ui6.AccountDetailsFormKt;

import app.sentinel.EmptyMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.settings.AccountDetailsViewModel;

/**
 * Account details screen body: reads the current state values, remembers the view model callbacks
 * and renders the form, plus the loading indicator while the last state is set.
 */
public final class AccountDetailsScreen implements Function2 {
    public final AccountDetailsViewModel viewModel;
    public final CoroutineScope scope;
    public final ImageSource imageSource;
    public final State profileState;
    public final State showEmailState;
    public final State showAddressState;
    public final State givenNameState;
    public final State familyNameState;
    public final State emailState;
    public final State phoneState;
    public final State addressState;
    public final State loadingState;
    public final State firstNameState;
    public final State lastNameState;
    public final State flagState;
    public final State errorState;

    public AccountDetailsScreen(AccountDetailsViewModel viewModel, CoroutineScope scope, ImageSource imageSource, MutableState profileState, MutableState showEmailState, MutableState showAddressState, MutableState givenNameState, MutableState familyNameState, MutableState emailState, MutableState phoneState, MutableState addressState, MutableState loadingState, MutableState firstNameState, MutableState lastNameState, MutableState flagState, MutableState errorState) {
        this.viewModel = viewModel;
        this.scope = scope;
        this.imageSource = imageSource;
        this.profileState = profileState;
        this.showEmailState = showEmailState;
        this.showAddressState = showAddressState;
        this.givenNameState = givenNameState;
        this.familyNameState = familyNameState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.addressState = addressState;
        this.loadingState = loadingState;
        this.firstNameState = firstNameState;
        this.lastNameState = lastNameState;
        this.flagState = flagState;
        this.errorState = errorState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The body renders unless the low two bits of the changed mask are 2 and the composer is
        // skipping. For example, mask 2 with skipping true falls through to skipToGroupEnd at the
        // end, while mask 0 always renders.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).isSkipping()) {
            PublicUserProfile publicUserProfile = (PublicUserProfile) this.profileState.getValue();
            boolean showEmail = ((Boolean) this.showEmailState.getValue()).booleanValue();
            boolean showAddress = ((Boolean) this.showAddressState.getValue()).booleanValue();
            AccountDetailsViewModel accountDetailsViewModel = this.viewModel;
            // Read from a plain view model field, unlike the surrounding values, which all come
            // from State holders; it fills the third boolean slot of the form call.
            boolean isEditable = accountDetailsViewModel.isEditable;
            String givenName = (String) this.givenNameState.getValue();
            String familyName = (String) this.familyNameState.getValue();
            String email = (String) this.emailState.getValue();
            String phone = (String) this.phoneState.getValue();
            String address = (String) this.addressState.getValue();
            String loading = (String) this.loadingState.getValue();
            String firstName = (String) this.firstNameState.getValue();
            String lastName = (String) this.lastNameState.getValue();
            ImageSource imageSource = this.imageSource;
            CoroutineScope coroutineScope = this.scope;
            // This is the same reference as accountDetailsViewModel; this copy is used only when
            // building the delete action below.
            AccountDetailsViewModel accountDetailsViewModel2 = this.viewModel;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each remembered callback sits in its own replace group with a fixed key, so that
            // rememberedValue reads the slot written on earlier passes. Reordering, adding or
            // removing groups changes which slot each read sees.
            composerImpl.startReplaceGroup(-696722719);
            boolean changedSave = composerImpl.changedInstance(accountDetailsViewModel);
            Object onSaveRef = composerImpl.rememberedValue();
            EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
            // A new handler is built when changedInstance reports a different view model, or when
            // the slot still holds the EMPTY marker on first composition. Otherwise the earlier
            // instance is reused, so the form receives the same callback object across passes.
            if (changedSave || onSaveRef == emptyMarker) {
                // Kind 0 here; kinds 1 and 2 build the handlers passed in the logout and back
                // positions of the form call.
                onSaveRef = new AccountDetailsActionRef(accountDetailsViewModel, 0);
                composerImpl.updateRememberedValue(onSaveRef);
            }
            ActionHandler onSaveHandler = (ActionHandler) onSaveRef;
            composerImpl.endGroup(false);
            composerImpl.startReplaceGroup(-696720768);
            boolean changedValue = composerImpl.changedInstance(accountDetailsViewModel);
            Object onValueChangedRef = composerImpl.rememberedValue();
            if (changedValue || onValueChangedRef == emptyMarker) {
                // Arity 2 plus a name and JVM descriptor that describe
                // AccountDetailsViewModel.onValueChanged(ContactFieldType, String); it is passed
                // in the form's second callback position.
                onValueChangedRef = new ProfileFieldUpdateRef(2, accountDetailsViewModel, AccountDetailsViewModel.class, "onValueChanged", "onValueChanged(Lws/loops/app/viewModel/settings/ContactFieldType;Ljava/lang/String;)V", 0);
                composerImpl.updateRememberedValue(onValueChangedRef);
            }
            ActionHandler onValueChangedHandler = (ActionHandler) onValueChangedRef;
            composerImpl.endGroup(false);
            composerImpl.startReplaceGroup(-696711208);
            boolean changedLogout = composerImpl.changedInstance(accountDetailsViewModel);
            Object onLogoutRef = composerImpl.rememberedValue();
            if (changedLogout || onLogoutRef == emptyMarker) {
                onLogoutRef = new AccountDetailsActionRef(accountDetailsViewModel, 1);
                composerImpl.updateRememberedValue(onLogoutRef);
            }
            ActionHandler onLogoutHandler = (ActionHandler) onLogoutRef;
            composerImpl.endGroup(false);
            // Read between the remembered groups; its value becomes the first argument of the form
            // call.
            boolean flag = ((Boolean) this.flagState.getValue()).booleanValue();
            composerImpl.startReplaceGroup(-696707450);
            boolean changedBack = composerImpl.changedInstance(accountDetailsViewModel);
            Object onBackRef = composerImpl.rememberedValue();
            if (changedBack || onBackRef == emptyMarker) {
                onBackRef = new AccountDetailsActionRef(accountDetailsViewModel, 2);
                composerImpl.updateRememberedValue(onBackRef);
            }
            ActionHandler onBackHandler = (ActionHandler) onBackRef;
            composerImpl.endGroup(false);
            composerImpl.startReplaceGroup(-696705212);
            boolean changedField = composerImpl.changedInstance(accountDetailsViewModel);
            Object onFieldChangeRef = composerImpl.rememberedValue();
            if (changedField || onFieldChangeRef == emptyMarker) {
                onFieldChangeRef = new ViewModelCallback(accountDetailsViewModel, 0);
                composerImpl.updateRememberedValue(onFieldChangeRef);
            }
            ActionHandler onFieldChangeHandler = (ActionHandler) onFieldChangeRef;
            composerImpl.endGroup(false);
            Function0 onSave = (Function0) onSaveHandler;
            Function2 onValueChanged = (Function2) onValueChangedHandler;
            Function0 onBack = (Function0) onBackHandler;
            composerImpl.startReplaceGroup(-696718729);
            // Uses non-short-circuit | so that all three checks are evaluated even after one
            // reports a change. A different view model, scope or image source each forces a new
            // delete action.
            boolean changedDelete = composerImpl.changedInstance(accountDetailsViewModel) | composerImpl.changedInstance(coroutineScope) | composerImpl.changed(imageSource);
            Object onDeleteRef = composerImpl.rememberedValue();
            if (changedDelete || onDeleteRef == emptyMarker) {
                // Captures the second view model reference, the scope and the image source; the
                // result is passed in the delete position of the form call.
                onDeleteRef = new ActionLambda(19, accountDetailsViewModel2, coroutineScope, imageSource);
                composerImpl.updateRememberedValue(onDeleteRef);
            }
            composerImpl.endGroup(false);
            // Positional call: flag, showEmail, isEditable and showAddress fill the four boolean
            // slots, followed by the profile, eight strings and six callbacks. The three trailing
            // ints are all 0.
            AccountDetailsFormKt.AttachmentItem(flag, showEmail, isEditable, showAddress, publicUserProfile, givenName, familyName, email, phone, address, loading, firstName, lastName, onSave, onValueChanged, onBack, (Function0) onDeleteRef, (Function0) onLogoutHandler, (Function1) onFieldChangeHandler, composerImpl, 0, 0, 0);
            // Evaluated after the form, so the indicator follows it in the same composition; when
            // errorState is false, nothing extra is emitted.
            if (((Boolean) this.errorState.getValue()).booleanValue()) {
                LoadingIndicatorKt.showIconButton(0, 3, composerImpl, null, false);
            }
            return Unit.INSTANCE;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}

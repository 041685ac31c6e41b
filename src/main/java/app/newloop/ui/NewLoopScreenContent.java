/*
 * Builds the new-loop screen body from a view model and a set of state holders. On each pass that
 * is not skipped, it reads every state's current value, obtains callback objects from the
 * composer's remembered slots, and calls NewLoopComposables2.NewLoopContent with them. Nine
 * callbacks are built from the view model and are rebuilt only when a different view-model
 * instance arrives. One more is built from maxLengthState and created once. Each remembered value
 * lives in its own replace group, opened and closed in a fixed sequence so slots line up between
 * passes.
 */
package app.newloop.ui;

import runtime.snapshot.MutableState;
import runtime.snapshot.State;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;

import android.net.Uri;

import app.collections.FileIdSet;
import app.collections.BorderStyle;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.colorpicker.StateSetter;
import app.channel2.ComposeTheme;
import markers.EmptyMarker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.newLoop.NewLoopViewModel;

public final class NewLoopScreenContent implements Function2 {

   /**
    * Key for the callback cache. changedInstance compares it with the stored instance, so passing
    * a new view model replaces every view-model handler on the next pass.
    */
   public final NewLoopViewModel viewModel;

   public final ComposeTheme stateHolder;

   public final State labelState;

   public final State uiStateState;

   public final State hintState;

   public final State placeholderState;

   public final State imageUriState;

   public final State pickerItemsState;

   public final State isPickerOpenState;

   /**
    * Kept as a MutableState and handed to the StateSetter used as the tag-change callback; its
    * value is read as a Boolean.
    */
   public final MutableState maxLengthState;

   public final State isSavingState;

   public final State isDirtyState;

   public final State selectedIdsState;

   public final State navigationState;

   public final State inputStateState;

   public final State pickerStateState;

   public final State isBusyState;

   public final State selectionStateState;

   /**
    * Every holder arrives as a MutableState, but all except maxLengthState are stored through the
    * read-only State type, so this class only reads them.
    */
   public NewLoopScreenContent(NewLoopViewModel viewModel, ComposeTheme stateHolder, MutableState labelState, MutableState uiStateState, MutableState hintState, MutableState placeholderState, MutableState imageUriState, MutableState pickerItemsState, MutableState isPickerOpenState, MutableState maxLengthState, MutableState isSavingState, MutableState isDirtyState, MutableState selectedIdsState, MutableState navigationState, MutableState inputStateState, MutableState pickerStateState, MutableState isBusyState, MutableState selectionStateState) {
      this.viewModel = viewModel;
      this.stateHolder = stateHolder;
      this.labelState = labelState;
      this.uiStateState = uiStateState;
      this.hintState = hintState;
      this.placeholderState = placeholderState;
      this.imageUriState = imageUriState;
      this.pickerItemsState = pickerItemsState;
      this.isPickerOpenState = isPickerOpenState;
      this.maxLengthState = maxLengthState;
      this.isSavingState = isSavingState;
      this.isDirtyState = isDirtyState;
      this.selectedIdsState = selectedIdsState;
      this.navigationState = navigationState;
      this.inputStateState = inputStateState;
      this.pickerStateState = pickerStateState;
      this.isBusyState = isBusyState;
      this.selectionStateState = selectionStateState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skips the whole body when the low two bits are 2 and the composer is skipping, leaving the
      // callbacks and values from the last pass in place.
      int skipBits = changed & 3;
      if (skipBits == 2) {
         ComposerImpl skippingComposer = (ComposerImpl)composer;
         if (skippingComposer.isSkipping()) {
            skippingComposer.skipToGroupEnd();
            return Unit.INSTANCE;
         }
      }

      String label = (String)this.labelState.getValue();
      FileIdSet uiState = (FileIdSet)this.uiStateState.getValue();
      ComposerImpl composerImpl = (ComposerImpl)composer;
      // Each handler sits in its own group with a fixed key, and every startReplaceGroup is closed
      // by end(false) before the next opens. Removing a group or making one conditional would
      // misalign the remembered slots read after it.
      composerImpl.startReplaceGroup(-318973536);
      NewLoopViewModel viewModel = this.viewModel;
      boolean viewModelChanged = composerImpl.changedInstance(viewModel);
      Object onNavigateHandler = composerImpl.rememberedValue();
      EmptyMarker empty = ComposerEmpty.empty;
      // On first composition the slot holds ComposerEmpty.empty, so a handler is created and
      // stored. Later passes with the same view model reuse it, keeping the callback object
      // identical for NewLoopContent.
      if (viewModelChanged || onNavigateHandler == empty) {
         // Codes 1 to 8 are each used once here, one per handler, so swapping two codes swaps the
         // callbacks NewLoopContent receives.
         onNavigateHandler = new NewLoopViewModelAction(viewModel, 1);
         composerImpl.updateRememberedValue(onNavigateHandler);
      }

      composerImpl.end(false);
      String hint = (String)this.hintState.getValue();
      composerImpl.startReplaceGroup(-318970147);
      viewModelChanged = composerImpl.changedInstance(viewModel);
      Object onHintChangeHandler = composerImpl.rememberedValue();
      if (viewModelChanged || onHintChangeHandler == empty) {
         onHintChangeHandler = new NewLoopViewModelAction(viewModel, 2);
         composerImpl.updateRememberedValue(onHintChangeHandler);
      }

      composerImpl.end(false);
      String placeholder = (String)this.placeholderState.getValue();
      composerImpl.startReplaceGroup(-318966560);
      viewModelChanged = composerImpl.changedInstance(viewModel);
      Object onPlaceholderChangeHandler = composerImpl.rememberedValue();
      if (viewModelChanged || onPlaceholderChangeHandler == empty) {
         onPlaceholderChangeHandler = new NewLoopViewModelAction(viewModel, 3);
         composerImpl.updateRememberedValue(onPlaceholderChangeHandler);
      }

      composerImpl.end(false);
      Uri imageUri = (Uri)this.imageUriState.getValue();
      List pickerItems = (List)this.pickerItemsState.getValue();
      // Boolean and Number values are unboxed on read, so a null held in any of these states would
      // throw a NullPointerException here.
      boolean isPickerOpen = (Boolean)this.isPickerOpenState.getValue();
      MutableState maxLengthState = this.maxLengthState;
      boolean maxLengthFlag = (Boolean)maxLengthState.getValue();
      boolean isSaving = (Boolean)this.isSavingState.getValue();
      FileIdSet isDirty = (FileIdSet)this.isDirtyState.getValue();
      FileIdSet selectedIds = (FileIdSet)this.selectedIdsState.getValue();
      LooperNameMap navigation = (LooperNameMap)this.navigationState.getValue();
      BorderStyle inputState = (BorderStyle)this.inputStateState.getValue();
      ItemList pickerState = (ItemList)this.pickerStateState.getValue();
      boolean isBusy = (Boolean)this.isBusyState.getValue();
      // The held Number is narrowed to an int and passed in the slot after isBusy.
      int selection = ((Number)this.selectionStateState.getValue()).intValue();
      composerImpl.startReplaceGroup(-318944551);
      viewModelChanged = composerImpl.changedInstance(viewModel);
      Object onSelectHandler = composerImpl.rememberedValue();
      if (viewModelChanged || onSelectHandler == empty) {
         onSelectHandler = new NewLoopViewModelAction(viewModel, 4);
         composerImpl.updateRememberedValue(onSelectHandler);
      }

      composerImpl.end(false);
      composerImpl.startReplaceGroup(-318942594);
      viewModelChanged = composerImpl.changedInstance(viewModel);
      Object onRemoveHandler = composerImpl.rememberedValue();
      if (viewModelChanged || onRemoveHandler == empty) {
         onRemoveHandler = new NewLoopViewModelAction(viewModel, 5);
         composerImpl.updateRememberedValue(onRemoveHandler);
      }

      composerImpl.end(false);
      composerImpl.startReplaceGroup(-318940484);
      viewModelChanged = composerImpl.changedInstance(viewModel);
      Object onSubmitHandler = composerImpl.rememberedValue();
      if (viewModelChanged || onSubmitHandler == empty) {
         onSubmitHandler = new NewLoopViewModelAction(viewModel, 6);
         composerImpl.updateRememberedValue(onSubmitHandler);
      }

      composerImpl.end(false);
      composerImpl.startReplaceGroup(-318938633);
      // Reads this.viewModel again, the same reference as viewModel above, as the receiver of the
      // back-press reference.
      NewLoopViewModel backPressTarget = this.viewModel;
      viewModelChanged = composerImpl.changedInstance(backPressTarget);
      Object onCancelHandler = composerImpl.rememberedValue();
      if (viewModelChanged || onCancelHandler == empty) {
         // Unlike the others, this handler is a bound reference to the no-argument onBackPress
         // method, which is why it is cast to Function0 rather than Function1.
         onCancelHandler = new NewLoopToggleReference(0, backPressTarget, NewLoopViewModel.class, "onBackPress", "onBackPress()V", 0);
         composerImpl.updateRememberedValue(onCancelHandler);
      }

      composerImpl.end(false);
      composerImpl.startReplaceGroup(-318936419);
      viewModelChanged = composerImpl.changedInstance(viewModel);
      Object onDeleteHandler = composerImpl.rememberedValue();
      if (viewModelChanged || onDeleteHandler == empty) {
         onDeleteHandler = new NewLoopViewModelAction(viewModel, 7);
         composerImpl.updateRememberedValue(onDeleteHandler);
      }

      composerImpl.end(false);
      composerImpl.startReplaceGroup(-318934373);
      viewModelChanged = composerImpl.changedInstance(viewModel);
      Object onReorderHandler = composerImpl.rememberedValue();
      if (viewModelChanged || onReorderHandler == empty) {
         onReorderHandler = new NewLoopViewModelAction(viewModel, 8);
         composerImpl.updateRememberedValue(onReorderHandler);
      }

      composerImpl.end(false);
      // Casts wait until all these groups are closed; each remembered value comes back typed as
      // Object.
      Function1 onNavigate = (Function1)onNavigateHandler;
      Function1 onHintChange = (Function1)onHintChangeHandler;
      Function1 onPlaceholderChange = (Function1)onPlaceholderChangeHandler;
      Function1 onSelect = (Function1)onSelectHandler;
      Function1 onRemove = (Function1)onRemoveHandler;
      Function1 onSubmit = (Function1)onSubmitHandler;
      Function0 onCancel = (Function0)onCancelHandler;
      Function1 onDelete = (Function1)onDeleteHandler;
      Function1 onReorder = (Function1)onReorderHandler;
      composerImpl.startReplaceGroup(-318931968);
      Object onTagChangeHandler = composerImpl.rememberedValue();
      // There is no changedInstance check here. The setter depends only on maxLengthState, a final
      // field, so it is created on the first pass and reused afterwards.
      if (onTagChangeHandler == empty) {
         onTagChangeHandler = new StateSetter(maxLengthState, 11);
         composerImpl.updateRememberedValue(onTagChangeHandler);
      }

      Function1 onTagChange = (Function1)onTagChangeHandler;
      composerImpl.end(false);
      // Passes composerImpl as the composer, followed by three literal flag words. Any change to
      // NewLoopContent's parameter order must be mirrored in this argument list.
      NewLoopComposables2.NewLoopContent(this.stateHolder, label, uiState, onNavigate, hint, onHintChange, placeholder, onPlaceholderChange, imageUri, pickerItems, isPickerOpen, maxLengthFlag, isSaving, isDirty, selectedIds, inputState, pickerState, navigation, isBusy, selection, onSelect, onRemove, onSubmit, onCancel, onDelete, onReorder, onTagChange, composerImpl, 0, 0, 1572864);
      return Unit.INSTANCE;
   }
}

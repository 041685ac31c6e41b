/*
 * Replays one NewLoopComposables2.NewLoopContent call. The constructor captures all twenty-seven
 * content arguments plus three packed flag words, and invoke passes them back together with the
 * composer it receives. Only the flag words change on the way, each run through
 * ComposeUtils.updateChangedFlags. Because of this, the instance can be invoked repeatedly and
 * forwards the same captured values each time.
 */
package app.newloop.ui;

import android.net.Uri;

import app.collections.ChannelSettings;
import app.collections.FileIdSet;
import app.collections.BorderStyle;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.channel2.ComposeTheme;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NewLoopFormWrapper implements Function2 {

   public final ComposeTheme stateHolder;

   public final String label;

   public final ChannelSettings navigationEvents;

   public final Function1 onNavigate;

   public final String hint;

   public final Function1 onHintChange;

   public final String placeholder;

   public final Function1 onPlaceholderChange;

   public final Uri imageUri;

   public final List pickerItems;

   public final boolean isPickerOpen;

   public final boolean isSaving;

   public final boolean isDirty;

   public final Set selectedIds;

   public final FileIdSet uiState;

   public final BorderStyle inputState;

   public final ItemList pickerState;

   public final LooperNameMap selectionState;

   public final boolean isBusy;

   /**
    * A primitive int, forwarded in the slot right after isBusy.
    */
   public final int maxLength;

   public final Function1 onSelect;

   public final Function1 onRemove;

   public final Function1 onSubmit;

   /**
    * The only callback taking no argument, hence Function0 rather than Function1.
    */
   public final Function0 onCancel;

   public final Function1 onDelete;

   public final Function1 onReorder;

   public final Function1 onTagChange;

   /**
    * First packed flag word for NewLoopContent, and the only one that gets its lowest bit set
    * before being passed on.
    */
   public final int changedFlags;

   /**
    * Second flag word. Unlike the first, it goes through updateChangedFlags with no bit added; the
    * third is handled the same way.
    */
   public final int changedFlags2;

   public final int changedFlags3;

   /**
    * Arguments are stored in the same order NewLoopContent takes them. A new parameter must be
    * added here, to a field, and to the call in invoke at the matching position, or the replayed
    * call will shift every later argument.
    */
   public NewLoopFormWrapper(ComposeTheme stateHolder, String label, ChannelSettings navigationEvents, Function1 onNavigate, String hint, Function1 onHintChange, String placeholder, Function1 onPlaceholderChange, Uri imageUri, List pickerItems, boolean isPickerOpen, boolean isSaving, boolean isDirty, Set selectedIds, FileIdSet uiState, BorderStyle inputState, ItemList pickerState, LooperNameMap selectionState, boolean isBusy, int maxLength, Function1 onSelect, Function1 onRemove, Function1 onSubmit, Function0 onCancel, Function1 onDelete, Function1 onReorder, Function1 onTagChange, int changedFlags, int changedFlags2, int changedFlags3) {
      this.stateHolder = stateHolder;
      this.label = label;
      this.navigationEvents = navigationEvents;
      this.onNavigate = onNavigate;
      this.hint = hint;
      this.onHintChange = onHintChange;
      this.placeholder = placeholder;
      this.onPlaceholderChange = onPlaceholderChange;
      this.imageUri = imageUri;
      this.pickerItems = pickerItems;
      this.isPickerOpen = isPickerOpen;
      this.isSaving = isSaving;
      this.isDirty = isDirty;
      this.selectedIds = selectedIds;
      this.uiState = uiState;
      this.inputState = inputState;
      this.pickerState = pickerState;
      this.selectionState = selectionState;
      this.isBusy = isBusy;
      this.maxLength = maxLength;
      this.onSelect = onSelect;
      this.onRemove = onRemove;
      this.onSubmit = onSubmit;
      this.onCancel = onCancel;
      this.onDelete = onDelete;
      this.onReorder = onReorder;
      this.onTagChange = onTagChange;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.changedFlags3 = changedFlags3;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // Fields are copied to locals and the locals feed the call, so the call sees exactly the
      // values captured at construction.
      ComposeTheme stateHolder = this.stateHolder;
      String label = this.label;
      ChannelSettings navigationEvents = this.navigationEvents;
      Function1 onNavigate = this.onNavigate;
      String hint = this.hint;
      Function1 onHintChange = this.onHintChange;
      String placeholder = this.placeholder;
      Function1 onPlaceholderChange = this.onPlaceholderChange;
      Uri imageUri = this.imageUri;
      List pickerItems = this.pickerItems;
      boolean isPickerOpen = this.isPickerOpen;
      boolean isSaving = this.isSaving;
      boolean isDirty = this.isDirty;
      Set selectedIds = this.selectedIds;
      FileIdSet uiState = this.uiState;
      BorderStyle inputState = this.inputState;
      ItemList pickerState = this.pickerState;
      LooperNameMap selectionState = this.selectionState;
      boolean isBusy = this.isBusy;
      int maxLength = this.maxLength;
      Function1 onSelect = this.onSelect;
      Function1 onRemove = this.onRemove;
      Function1 onSubmit = this.onSubmit;
      Function0 onCancel = this.onCancel;
      Function1 onDelete = this.onDelete;
      Function1 onReorder = this.onReorder;
      Function1 onTagChange = this.onTagChange;
      // Setting bit 0 before the update means the first word always reaches NewLoopContent with
      // that bit on. For a captured value of 6 the input becomes 7; for 7 it stays 7.
      changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
      int changed2 = ComposeUtils.updateChangedFlags(this.changedFlags2);
      int changed3 = ComposeUtils.updateChangedFlags(this.changedFlags3);
      // The composer received by invoke comes right after the last callback, followed by the three
      // updated words in their captured order.
      NewLoopComposables2.NewLoopContent(stateHolder, label, navigationEvents, onNavigate, hint, onHintChange, placeholder, onPlaceholderChange, imageUri, pickerItems, isPickerOpen, isSaving, isDirty, selectedIds, uiState, inputState, pickerState, selectionState, isBusy, maxLength, onSelect, onRemove, onSubmit, onCancel, onDelete, onReorder, onTagChange, composer, changed, changed2, changed3);
      return Unit.INSTANCE;
   }
}
